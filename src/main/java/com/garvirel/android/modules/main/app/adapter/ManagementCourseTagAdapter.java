/*
 * Shows course tags as a simple list, one text label per row, with the row layout and holder
 * supplied to MBABaseAdapter. Each holder looks up its views once when it is created and then only
 * updates the label text on every bind.
 */
package com.garvirel.android.modules.main.app.adapter;

import com.garvirel.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.framework.utils.MBAViewUtil;

public class ManagementCourseTagAdapter extends MBABaseAdapter {
    @Override
    protected int layoutId() {
        return R.layout.item_management_couse_tag;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }


    public class Holder extends MBABaseViewHolder<String> implements View.OnClickListener {
        private ConstraintLayout cl_parent;
        private TextView tvTag;

        @Override
        public void bindData(String model) {
            tvTag.setText(model);
        }

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            cl_parent = itemView.findViewById(R.id.cl_parent);

            // The 2-value corner is applied once per holder in its constructor, not on each bind,
            // so recycled rows keep it.
            MBAViewUtil.setCorner(tvTag,2);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
