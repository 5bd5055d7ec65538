/*
 * Lists course members with a circular avatar, nickname, group list text and learning ratio. The
 * ratio gets a fixed suffix, and its text color is picked from three bands.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.CourseMemberModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class CourseMemberAdapter extends MBABaseAdapter<CourseMemberModel> {
    @Override
    protected int layoutId() {
        return 2131493328;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<CourseMemberModel> {
        ImageView ivImage;          //头像
        TextView tvMemberName;//昵称
        TextView tvStudyRate;//学习进度
        TextView tvGroupName;//所属小组
        ImageView ivRightImage;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297445);
            tvMemberName = itemView.findViewById(2131299227);
            tvStudyRate = itemView.findViewById(2131299299);
            tvGroupName = itemView.findViewById(2131299212);
            ivRightImage = itemView.findViewById(2131297456);
        }

        @Override
        protected void bindData(CourseMemberModel model) {
            ImageLoader.load(model.getUser_avatar()).placeholder(2131232801).isCircle().into(ivImage);
            tvMemberName.setText(model.getMember_nickname());
            tvGroupName.setText(model.getGroupListString());
            // The raw ratio text is shown with a fixed suffix before any parsing, so this text is
            // set even if the parse on the next line throws.
            tvStudyRate.setText(model.getLearn_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The learning ratio must be numeric text; parseFloat throws on null, empty or other
            // text.
            float learnRadio = Float.parseFloat(model.getLearn_radio());
            int color;
            // Bands: 25 or less takes the first color, above 25 and below 100 the second, and 100
            // or more the third. For example, 25 gives the first, 60 the second and 100 the third.
            if (learnRadio <= 25) {
                color = 2131099949;
            } else if (learnRadio < 100) {
                color = 2131099948;
            } else {
                color = 2131099950;
            }
            // The chosen ids are color resources, so they are resolved to color values through the
            // row's context before being applied.
            tvStudyRate.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
        }
    }
}
