/*
 * Shows classes as rows with a rounded logo and the class name, as a list to choose a class from.
 * Views are looked up once per holder, and bindData only loads the image and sets the text.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;

/**
 * 选择班级列表
 */
public class MyPlanChooseClassAdapter extends MBABaseAdapter<ClassModel>{

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493477;
    }

    private class Holder extends MBABaseViewHolder<ClassModel>{
        private ImageView ivHead;
        private TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
        }

        @Override
        protected void bindData(ClassModel model) {
            // The corner radius is 2 dp converted to pixels by MBADimension.dip2px, so it scales
            // with screen density; no placeholder is set for this load.
            ImageLoader.load(model.getClass_logo_url())
                    .isRoundNew(MBADimension.dip2px(2))
                    .into(ivHead);
            tvName.setText(model.getClass_name());
        }
    }
}
