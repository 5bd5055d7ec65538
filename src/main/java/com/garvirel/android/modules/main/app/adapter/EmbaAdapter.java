/*
 * Shows each AdModel as an image with a title in item_embas, loading the image with a placeholder.
 * The parent's rounded corner is set once per holder because it does not depend on the bound item.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

public class EmbaAdapter extends MBABaseAdapter<AdModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_embas;
    }

    private class Holder extends MBABaseViewHolder<AdModel> {
        private ConstraintLayout llParent;
        private ImageView ivImageView;
        private TextView tvTitle;

        private Holder(View view) {
            super(view);
            llParent = view.findViewById(R.id.ll_parent);
            ivImageView = view.findViewById(R.id.iv_title);
            tvTitle = view.findViewById(R.id.tv_title);
            // A corner radius of 8 is applied once in the constructor, not on each bind, since it
            // never changes with the data.
            MBAViewUtil.setCorner(llParent, 8);
        }

        @Override
        protected void bindData(AdModel model) {
            // The placeholder fills the view while the image loads, which also covers the previous
            // item's picture on a recycled holder.
            ImageLoader.load(model.getImage()).placeholder(R.drawable.img_entrance_placeholder).into(ivImageView);
            tvTitle.setText(model.getTitle());
        }
    }
}
