/*
 * Shows recently seen e-books as compact items, each with a rounded cover and a title. Items have
 * no click handling and take no style settings.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class EBookRecentAdapter extends MBABaseAdapter<EBookListModel> {

    @Override
    protected int layoutId() {
        return 2131493389;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<EBookListModel> {
        private ImageView ivImage;
        private TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void bindData(EBookListModel model) {
            // Applies the base holder's horizontal spacing with 12 and 12 on every bind, so
            // recycled holders are set up the same way.
            setHorizontalParam2(itemView,12,12);

            ImageLoader.load(model.getBook_pic()).isRoundNew().into(ivImage);

            tvTitle.setText(model.getBook_name());
        }
    }
}
