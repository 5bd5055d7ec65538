/*
 * Lists app guide entries by title with the single-layout base adapter. Each Holder finds its
 * views once, and bindData fills them for each bound item.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.framework.utils.MBADimension;

public class AppGuideAdapter extends MBABaseAdapter<AppGuideModel> {

    @Override
    protected int layoutId() {
        return R.layout.item_app_guide;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public class Holder extends MBABaseViewHolder<AppGuideModel> {

        private TextView tvTitle;
        private ConstraintLayout cl_parent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            cl_parent = itemView.findViewById(R.id.cl_parent);


        }

        @Override
        protected void bindData(AppGuideModel data) {
            // Only the row at position 0 gets a top margin of 28dp, converted to pixels by dip2px;
            // the cast relies on the item being a direct child of a RecyclerView.
            if (getPosition() == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(0, MBADimension.dip2px(28), 0, 0);
                itemView.setLayoutParams(layoutParams);

            }
            tvTitle.setText(data.getGuide_title());
        }
    }
}
