/*
 * Shows a list of strings, one per row, each written verbatim into the row's tvContent view by
 * Holder.bindData. The row layout and holder class are fixed.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class NormalRecyclerAdapter extends MBABaseAdapter<String> {
    @Override
    protected int layoutId() {
        // Single fixed row layout, which must contain a tvContent view.
        return 2131493486;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }


    private class Holder extends MBABaseViewHolder<String>{

        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
        }

        @Override
        protected void bindData(String data) {
            tvContent.setText(data);
        }
    }

}
