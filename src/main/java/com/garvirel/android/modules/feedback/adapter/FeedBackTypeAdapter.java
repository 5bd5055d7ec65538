/*
 * Single-type list adapter that shows feedback categories as text rows with a check mark visible
 * only on entries whose model is flagged selected. The selection state lives in the HelpModel
 * items, so whoever changes a flag has to rebind the rows for the mark to move.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

/**
 * 反馈类型 adapter
 */

public class FeedBackTypeAdapter extends MBABaseAdapter<HelpModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493399;
    }

    private class Holder extends MBABaseViewHolder<HelpModel> {

        private ImageView ivSelect;
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        protected void bindData(HelpModel model) {
            // A null model returns early, so a recycled row keeps its previous text and mark.
            if (model == null) return;
            // The mark is GONE rather than INVISIBLE, so an unselected row frees the space it
            // takes.
            if (model.isSelect()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            tvContent.setText(model.getFeedback_type_name());
        }
    }

}
