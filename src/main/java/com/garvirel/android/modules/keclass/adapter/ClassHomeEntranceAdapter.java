/*
 * Fills entry rows from MyFragmentKeModel. Each row gets an image from a resource id, a name and a
 * red-point badge that is shown or hidden by the model's flag.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MyFragmentKeModel;

public class ClassHomeEntranceAdapter extends MBABaseAdapter<MyFragmentKeModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493349;
    }

    private class Holder extends MBABaseViewHolder<MyFragmentKeModel> {
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvRedPoint;

        public Holder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvRedPoint = (TextView) itemView.findViewById(R.id.tv_red_point);
        }

        @Override
        protected void bindData(MyFragmentKeModel data) {
            // getImage goes to setImageResource, so the model must hold a drawable resource id,
            // not a URL or path.
            ivImage.setImageResource(data.getImage());
            tvName.setText(data.getName());
            // Visibility is set in both branches, so a badge from an earlier bind of the same
            // holder cannot stay visible. GONE also removes the badge's space.
            if (data.isRedPoint()) {
                tvRedPoint.setVisibility(View.VISIBLE);
            } else {
                tvRedPoint.setVisibility(View.GONE);
            }
        }
    }
}
