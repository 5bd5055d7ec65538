/*
 * Fills each row from a WikiVipDesModel with a drawable resource icon, a title and a description,
 * using a fixed row layout. Each Holder caches its three views, and bindData copies the model
 * fields straight into them.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiVipDesModel;

/**
 * 功能：WIKI VIPDes
 */
public class WikiVipTypeDesAdapter extends MBABaseAdapter<WikiVipDesModel> {

    @Override
    protected int layoutId() {
        return 2131493573;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<WikiVipDesModel> {
        ImageView iv_image;
        TextView tvTitle;
        TextView tvDes;

        public Holder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(2131297559);
            tvTitle = itemView.findViewById(2131300061);
            tvDes = itemView.findViewById(2131299538);
        }

        @Override
        protected void bindData(WikiVipDesModel data) {
            // Runs on every bind, before any content is set, so the outer adapter can adjust this
            // item's bottom margin; the values 15 and 0 are passed through unchanged. bindData
            // does not check data for null, so the list must not contain null entries.
            WikiVipTypeDesAdapter.this.setLastMarginBottom(itemView, 15, 0);
            iv_image.setImageResource(data.getDrawableId());
            tvTitle.setText(data.getTitle());
            tvDes.setText(data.getDes());
        }
    }
}
