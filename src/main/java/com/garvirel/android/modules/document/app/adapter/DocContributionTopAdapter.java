/*
 * Shows contribution-ranking rows, each putting a DocInfoTopModel's title and count into two text
 * views of item_doc_contribution_top. The base adapter takes the row layout from layoutId and a
 * TopHolder from getViewHolder, and the holder fills its views in bindData.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.document.app.model.DocInfoTopModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class DocContributionTopAdapter extends MBABaseAdapter<DocInfoTopModel> {

    @Override
    protected int layoutId() {
        return R.layout.item_doc_contribution_top;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new TopHolder(itemView);
    }

    public class TopHolder extends MBABaseViewHolder<DocInfoTopModel> {

        private TextView tvTitle;
        private TextView tvCount;

        /**
         * Views are found once here, and bindData reuses these references for every model bound to
         * this holder.
         */
        private TopHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
        }

        @Override
        protected void bindData(DocInfoTopModel docInfoTopModel) {
            tvTitle.setText(docInfoTopModel.getTitle());
            tvCount.setText(docInfoTopModel.getCount());
        }
    }
}
