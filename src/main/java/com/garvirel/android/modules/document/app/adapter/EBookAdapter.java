/*
 * Lists the sub-books of an e-book, one row per Sub_booksEntity, showing its name and its update
 * time as given.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.modules.document.app.model.DocEBookDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class EBookAdapter extends MBABaseAdapter<DocEBookDetailModel.Sub_booksEntity> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493391;
    }

    private class Holder extends MBABaseViewHolder<DocEBookDetailModel.Sub_booksEntity> {
        private TextView tvTitle;
        private TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
            tvTime = itemView.findViewById(2131300053);
        }

        @Override
        protected void bindData(DocEBookDetailModel.Sub_booksEntity entity) {

            // The entity is read without a null check, so every list element must be non-null; the
            // update time is shown as the raw string with no date formatting.
            tvTitle.setText(entity.getSub_name());
            tvTime.setText(entity.getSub_updatetime());
        }
    }
}
