/*
 * Binds feedback type rows whose selection is held in each model's isSelect flag and shown through
 * the image's activated state.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiFeedBackModel;

public class WikiFeedBackAdapter extends MBABaseAdapter<WikiFeedBackModel> {


    @Override
    protected int layoutId() {
        return 2131493395;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<WikiFeedBackModel> {
        private TextView tvContent;
        private ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tuiguang_title);
            ivSelect = itemView.findViewById(2131297692);
        }

        @Override
        protected void bindData(WikiFeedBackModel model) {
            // A null item returns early, leaving a reused row with its previous text and
            // selection.
            if (model == null) {
                return;
            }
            tvContent.setText(model.getFt_type());
            // The activated state is written on every bind so that reused rows never carry over
            // another item's selection.
            if (model.isSelect()) {
                ivSelect.setActivated(true);
            } else {
                ivSelect.setActivated(false);
            }
        }
    }
}
