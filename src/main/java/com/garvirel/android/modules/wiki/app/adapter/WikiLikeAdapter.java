/*
 * Binds a simple list of related wiki audio items, each showing a title and a rounded image loaded
 * with a placeholder.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.imageloader.ImageLoader;

public class WikiLikeAdapter extends MBABaseAdapter<WikiAudioMode> {
    @Override
    protected int layoutId() {
        return 2131493558;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    class Holder extends MBABaseViewHolder<WikiAudioMode> {
        ImageView ivImage;
        TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);

            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) ivImage.getLayoutParams();
            ivImage.setLayoutParams(params);
        }

        @Override
        protected void bindData(WikiAudioMode model) {
            // The model is read without a null check; the image loader shows the placeholder until
            // the image arrives.
            tvTitle.setText(model.getTitle());
            ImageLoader.load(model.getImage()).isRound().placeholder(2131232148).into(ivImage);
        }
    }
}
