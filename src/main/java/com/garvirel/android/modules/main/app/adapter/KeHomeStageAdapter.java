/*
 * Shows KeHomeDataModel entries as images only: StageHolder looks up one ImageView once, and each
 * bindData call loads the model's image into it, rounded through isRoundNew(2), with placeholder
 * 0.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class KeHomeStageAdapter extends MBABaseAdapter<KeHomeDataModel> {
    @Override
    protected int layoutId() {
        return 2131493435;
    }


    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new StageHolder(v);
    }

    public class StageHolder extends MBABaseViewHolder<KeHomeDataModel> {
        private ImageView imageView;

        @Override
        protected void bindData(KeHomeDataModel model) {
            ImageLoader.load(model.getImage()).placeholder(0).isRoundNew(2).into(imageView);
        }


        /**
         * After this one-time lookup, later binds only reload the image.
         */
        public StageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(2131297585);
        }
    }
}
