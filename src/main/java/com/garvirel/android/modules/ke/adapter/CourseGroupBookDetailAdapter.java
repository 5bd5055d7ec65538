/*
 * Shows group-buy members as avatar images, one per row, through the MBABaseAdapter holder
 * pattern; each holder only sets or loads the picture.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class CourseGroupBookDetailAdapter extends MBABaseAdapter<CourseGroupBookDetailModel.MembersEntity> {
    @Override
    protected MBABaseViewHolder<CourseGroupBookDetailModel.MembersEntity> getViewHolder(View view) {
        return new GroupBookHolder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493358;
    }

    private class GroupBookHolder extends MBABaseViewHolder<CourseGroupBookDetailModel.MembersEntity> {

        private ImageView imageView;

        public GroupBookHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(2131297574);
        }

        @Override
        protected void bindData(CourseGroupBookDetailModel.MembersEntity data) {
            // Only a null avatar takes the fixed drawable. Any other value, including an empty
            // string, goes to ImageLoader, which shows the placeholder while it loads the
            // circular-cropped image.
            if (data.getAvatar() == null) {
                imageView.setImageResource(2131231492);
            } else {
                ImageLoader.load(data.getAvatar()).placeholder(2131231896).isCircle().into(imageView);
            }
        }
    }
}
