/*
 * Multi-type list that mixes section titles, single-choice tasks, short-answer tasks and empty
 * placeholders. Each viewType code selects a layout in layoutId and the matching holder in
 * getViewHolder, and any unknown code falls to the empty layout and EmptyHolder. Single-choice
 * rows nest a UserHomeworkDetailSingleAdapter for their options. Short-answer rows show either the
 * user's answer with an optional comment or a no-answer state. The no-answer state varies with the
 * task's expire value.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAViewUtil;

public class UserHomeworkDetailAdapter extends MBABaseMulAdapter {


    /**
     * View type codes; the two methods below must map each code the same way, or a holder would
     * look for view ids missing from its layout.
     */
    public static final int TITLE = 1;
    public static final int SINGLE = 2;
    public static final int SHORT_ANSWER = 3;
    public static final int EMPTY = 4;

    @Override
    protected int layoutId(int viewType) {
        if (viewType == TITLE) {
            return R.layout.study_detail_item;
        }
        if (viewType == SINGLE) {
            return R.layout.user_homework_detail_single_item;
        }
        if (viewType == SHORT_ANSWER) {
            return R.layout.user_homework_detail_short_item;
        }
        // EMPTY and any other unlisted code both end here.
        return R.layout.chapter_not_data_item;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(convertView);
        }
        if (viewType == SINGLE) {
            return new SingleHolder(convertView);
        }
        if (viewType == SHORT_ANSWER) {
            return new ShortHolder(convertView);
        }
        return new EmptyHolder(convertView);
    }

    /**
     * Reuses the chapter row layout but shows only the section date; the nested list is hidden
     * once in the constructor and is never given an adapter.
     */
    private class TitleHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvTitle;
        private RecyclerView recyclerView;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            recyclerView.setVisibility(View.GONE);

        }

        @Override
        public void bindData(SectionModel model) {
            tvTitle.setText(model.getDate());
        }
    }

    private class SingleHolder extends MBABaseMulViewHolder<UserHomeworkDetailModel.TaskEntity> {

        private TextView tvTitle;
        private RecyclerView recyclerView;
        private UserHomeworkDetailSingleAdapter adapter;


        public SingleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        @Override
        public void bindData(UserHomeworkDetailModel.TaskEntity model) {
            // A null model returns without touching any view, leaving whatever the reused row last
            // showed.
            if (model == null) {
                return;
            }
            tvTitle.setText(model.getTitle());
            // A new options adapter on each bind keeps the nested list tied to this task's answers
            // only.
            adapter = new UserHomeworkDetailSingleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setDataList(model.getAnswers());

        }
    }

    private class ShortHolder extends MBABaseMulViewHolder<UserHomeworkDetailModel.TaskEntity> {

        private ImageView ivHead;
        private TextView tvTitle, tvUserName, tvTime, tvContent, tvComment,tvCommentTime;
        private ConstraintLayout clComment;
        /**
         * The name colour from the layout is captured at construction, so the answered branch can
         * restore it after the expired branch has changed it to color42.
         */
        private ColorStateList nameColors;

        public ShortHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvUserName = itemView.findViewById(R.id.tv_name);
            nameColors = tvUserName.getTextColors();
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            clComment = itemView.findViewById(R.id.clComment);

        }

        @Override
        public void bindData(UserHomeworkDetailModel.TaskEntity model) {
            if (model == null) {
                return;
            }
            tvTitle.setText(model.getTitle());

            // There are three states: answered; unanswered with expire equal to a fixed string;
            // and any other unanswered task.
            if (model.getShort_answer() != null) {
                ivHead.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);

                // The default avatar drawable is shown as a placeholder while the user's avatar
                // loads.
                ImageLoader.load(model.getShort_answer().getUser_avatar()).isCircle().placeholder(R.drawable.img_logo_avatar_default).into(ivHead);
                tvUserName.setTextColor(nameColors);
                tvUserName.setText(model.getShort_answer().getUser_nickname());
                // The answer time is formatted through FormatHelper, while the comment time below
                // uses DateFormatUtis.
                tvTime.setText(FormatHelper.getInstance().getTime(model.getShort_answer().getAnswer_time()));
                tvContent.setText(model.getShort_answer().getAnswer());

                // The comment block is shown only for a non-empty comment; isEmpty already returns
                // true for null.
                if (model.getShort_answer().getComment() != null && !TextUtils.isEmpty(model.getShort_answer().getComment())) {
                    // The comment text is styled through MBAViewUtil with a fixed decrypted label,
                    // two colour resources and two sizes of 14.
                    tvComment.setText(MBAViewUtil.setTextStyle2(tvComment.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), model.getShort_answer().getComment(), R.color.color06, R.color.color_333333, 14, 14));
                    tvCommentTime.setText(DateFormatUtis.dateStringToString2(model.getShort_answer().getComment_time()));

                    clComment.setVisibility(View.VISIBLE);
                } else {
                    clComment.setVisibility(View.GONE);
                }
            } else {

                // With the constant first, a null expire skips this branch and goes to the plain
                // unanswered case.
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getExpire())){
                    ivHead.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    ivHead.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);

                    // The name line is reused here for a fixed message in color42 in place of a
                    // user name.
                    tvUserName.setTextColor(ContextCompat.getColor(tvUserName.getContext(),R.color.color42));
                    tvUserName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    clComment.setVisibility(View.GONE);
                } else {
                    // Unanswered and not matching the fixed expire value, so the answer views are
                    // hidden and the name text is cleared.
                    ivHead.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    tvUserName.setText(null);
                    clComment.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Placeholder row that shows the SectionModel date text as its message.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvContent;

        public EmptyHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindData(SectionModel model) {
            tvContent.setText(model.getDate());
        }
    }

}
