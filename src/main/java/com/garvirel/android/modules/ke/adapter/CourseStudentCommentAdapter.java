/*
 * Multi-type list of course ratings: a score summary row, a compact score tile, an empty-state
 * row, and individual student comments. layoutId and getViewHolder map the same integer view types
 * to a layout and a holder, so the two switches must change together. Type 0 is the summary, 1 the
 * empty row, 3 the tile, and any other value a comment row.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class CourseStudentCommentAdapter extends MBABaseMulAdapter{

    @Override
    protected int layoutId(int type) {
        // Any type other than 0, 1 and 3, such as 2, falls to the comment layout, matching the
        // ContentHolder chosen in getViewHolder.
        if (type == 0) {
            return 2131493361;
        } else if (type == 1) {
            return 2131493176;
        } else if(type == 3){
            return 2131493363;
        }else {
            return 2131493362;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == 0) {
            return new Holder(convertView);
        } else if (viewType == 1) {
            return new EmptyHolder(convertView);
        } else if (viewType == 3) {
            return new HolderView(convertView);
        }
        else {
            return new ContentHolder(convertView);
        }
    }

    private class Holder extends MBABaseMulViewHolder<StudentCommentModel> {
        private TextView tvType,tvContent,tvScore;

        @Override
        public void bindData(StudentCommentModel data) {
            if (data == null) {
                return;
            }
            setLinnerNormalMargin(itemView, 2, 10);
            tvType.setText(data.getType());
            tvContent.setText(data.getContent());

            // The score goes through numFormat with 1 and is joined with a StringFog suffix, both
            // in the same color, at sizes 22 and 12.
            tvScore.setText(MBAViewUtil.setTextStyle2(tvScore.getContext(),
                    MBAStringUtils.numFormat(1, data.getScore()),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                    2131099806,
                    2131099806, 22, 12));
        }

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(2131300093);
            tvContent =  itemView.findViewById(2131299480);
            tvScore = itemView.findViewById(2131299977);
        }
    
    }

    private class HolderView extends MBABaseMulViewHolder<StudentCommentModel>  {
        private ConstraintLayout clParent;
        private TextView tvType,tvScore;

        @Override
        public void bindData(StudentCommentModel data) {
            if (data == null) {
                return;
            }

            MBAViewUtil.setCorner(clParent,4);
            tvType.setText(data.getType());
            // The compact tile shows the raw score as a string, without the numFormat step the
            // summary row applies.
            tvScore.setText(""+data.getScore());
        }

        public HolderView(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(2131296729);
            tvType = itemView.findViewById(2131300093);
            tvScore = itemView.findViewById(2131299977);
        }

    }
    
    private class ContentHolder extends MBABaseMulViewHolder<StudentCommentModel.CommentsEntity>{

        private ImageView ivImage;
        private TextView tvName;
        private ExpandTextView tvContent;
    

        public ContentHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559);
            tvName = itemView.findViewById(2131299818);
            tvContent = itemView.findViewById(2131299480);
    
            // The expandable text gets its width before any text is set: screen width minus 80 dp,
            // with at most 5 lines.
            tvContent.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(80));
            tvContent.setMaxLines(5);

        }

        @Override
        public void bindData(StudentCommentModel.CommentsEntity item) {
            if (item == null) {
                return;
            }
            
            ImageLoader.load(item.getUser_avatar())
                    .isCircle()
                    .placeholder(2131231896)
                    .into(ivImage);
            // An empty real name falls back to a fixed StringFog label.
            if (MBAStringUtils.isEmpty(item.getUser_realname())){
                tvName.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }else{
                tvName.setText(item.getUser_realname());
            }
            tvContent.setCloseText(item.getComment());
        }
    }

    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvEmpty;

        @Override
        public void bindData(SectionModel item) {
            // The empty row's message comes from the section model's date field.
            tvEmpty.setText(item.getDate());
        }

        public EmptyHolder(View itemView) {
            super(itemView);
            tvEmpty = (TextView) itemView.findViewById(2131299691);
        }
    }
}
