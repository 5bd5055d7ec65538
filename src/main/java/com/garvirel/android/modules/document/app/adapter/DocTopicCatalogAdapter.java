/*
 * Lists catalog entries by their number_title, using two row kinds. View type 2 gets a plain row;
 * any other type gets a row that colors its title differently when its adapter position equals
 * visiblePosition.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;

public class DocTopicCatalogAdapter extends MBABaseMulAdapter {

    /**
     * Adapter position of the entry to highlight; it starts at 0, so position 0 is highlighted
     * until setVisiblePosition is called.
     */
    private int visiblePosition;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == 2) {
            return new Holder(itemView);
        } else {
            return new Holder1(itemView);
        }
    }

    @Override
    protected int layoutId(int viewType) {
        return viewType == 2 ? 2131493377 : 2131493378;
    }

    private class Holder extends MBABaseMulViewHolder<DocDetailModel> {
        private TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
        }

        @Override
        public void bindData(DocDetailModel articleModels) {
            tvTitle.setText(articleModels.getNumber_title());
        }
    }

    private class Holder1 extends MBABaseMulViewHolder<DocDetailModel> {
        private TextView tvTitle;


        public Holder1(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
        }

        @Override
        public void bindData(DocDetailModel articleModels) {
            tvTitle.setText(articleModels.getNumber_title());

            // The color is chosen on every bind, so a recycled row drops the highlight once its
            // position no longer matches.
            if (getAdapterPosition() == visiblePosition) {

                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099806));

            } else {

                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099698));
            }

        }
    }

    /**
     * Only stores the value; rows pick it up when they are next bound, so the caller must refresh
     * the list to see the change.
     */
    public void setVisiblePosition(int visiblePosition) {
        this.visiblePosition = visiblePosition;
    }

}
