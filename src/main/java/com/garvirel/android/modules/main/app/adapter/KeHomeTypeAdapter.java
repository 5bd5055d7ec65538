/*
 * Lists KeHomeDataModel entries as rows with a title, a type text and an image, all filled in
 * TypeHolder.bindData from the model's getters.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class KeHomeTypeAdapter extends MBABaseAdapter<KeHomeDataModel> {
    @Override
    protected int layoutId() {
        return 2131493436;
    }


    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new TypeHolder(v);
    }

    private class TypeHolder extends MBABaseViewHolder<KeHomeDataModel> {
        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvType;

        @Override
        protected void bindData(KeHomeDataModel model) {
            // Margins are set again on every bind, giving each row only a bottom gap of 15 and no
            // side or top margin.
            setLinnerNormalMargin(itemView, 0, 0, 0, 15);
            tvTitle.setText(model.getTitle());
            tvType.setText(model.getType());
            // Uses placeholder 0 and no rounding call, unlike the stage list's rounded images.
            ImageLoader.load(model.getImage()).placeholder(0).into(imageView);
        }

        public TypeHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(2131297559);
            tvTitle = itemView.findViewById(2131300061);
            tvType = itemView.findViewById(2131300093);
        }
    }
}
