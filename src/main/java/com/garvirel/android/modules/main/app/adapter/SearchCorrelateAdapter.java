/*
 * Shows a list of plain suggestion strings, one per row, and highlights the current search key
 * inside each one. The key is held on the adapter and read by every holder while binding, so
 * changing it affects all rows.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBAViewUtil;

public class SearchCorrelateAdapter extends MBABaseAdapter<String> {

    private String hightLightText;


    @Override
    protected int layoutId() {
        return R.layout.item_search_correlate;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Replaces the key and forces a full rebind, because any visible row may now highlight a
     * different span.
     */
    public void setHightLightText(String key) {
        this.hightLightText = key;
        notifyDataSetChanged();
    }


    class Holder extends MBABaseViewHolder<String> {
        TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_relative);
        }

        @Override
        protected void bindData(String keyword) {
            MBAViewUtil.setTextHightLines(text, keyword, hightLightText);
        }
    }
}
