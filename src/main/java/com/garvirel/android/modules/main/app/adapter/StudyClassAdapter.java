/*
 * Binds class models into item_study_class rows, each showing the class name and the class logo
 * loaded as a circle with a round placeholder.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class StudyClassAdapter extends MBABaseAdapter<ClassModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new StudyClassAdapter.Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_class;
    }

    class Holder extends MBABaseViewHolder<ClassModel> {
        ImageView ivImage;
        TextView tvName;

        @Override
        protected void bindData(ClassModel model) {
            // An empty name uses INVISIBLE rather than GONE, so the row keeps the same layout
            // whether or not a name is present.
            if (TextUtils.isEmpty(model.getClass_name())) {
                tvName.setVisibility(View.INVISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(model.getClass_name());
            }
            // The logo load is started again on every bind with the same placeholder, and isCircle
            // crops the image to a circle.
            ImageLoader.load(model.getClass_logo_url()).placeholder(R.drawable.place_holder_round).isCircle().into(ivImage);
        }

        public Holder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
