/*
 * Adapter for AdModel items built on MBABaseAdapter. It supplies the row layout and a Holder that
 * looks up its ImageView once, then on each bind loads that item's image through ImageLoader.
 */
package com.garvirel.android.modules.main.app.model;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

/**
 * Shows a row of adverts by their pictures; a click goes to the listener set by the screen.
 */
public class AdModelAdapter extends MBABaseAdapter<AdModel> {

    @Override
    protected int layoutId() {
        return 2131493462;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new Holder(v);
    }

    private class Holder extends MBABaseViewHolder<AdModel> {
        private ImageView ivImage;

        public Holder(View itemView) {
            super(itemView);
            // The view lookup runs once per holder, so each later bindData only reloads the
            // picture.
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }

        @Override
        protected void bindData(AdModel adModel) {
            // adModel must be non-null. Its image value is handed to ImageLoader unchecked.
            ImageLoader.load(adModel.getImage()).into(ivImage);
        }
    }
}
