/*
 * Shows advertisement models as cards, each with an image and a title. Rounded corners are set
 * once, when a holder is created, and each bind applies margins, loads the image over a
 * placeholder and sets the title.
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

public class MbaAdatper extends MBABaseAdapter<AdModel> {
    @Override
    protected int layoutId() {
        return R.layout.item_news_advertise;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<AdModel> {
        private ImageView ivImageView;
        private TextView tvTitle;
        private ConstraintLayout llParent;

        private Holder(View v) {
            super(v);
            llParent = v.findViewById(R.id.ll_parent);
            ivImageView = v.findViewById(R.id.iv_ad_image);
            tvTitle = v.findViewById(R.id.tv_ad_title);
            // Corners are applied in the constructor because holders are reused, so they only need
            // setting once per view.
            MBAViewUtil.setCorner(llParent, 8);
            MBAViewUtil.setCorner(ivImageView, 4);
        }


        @Override
        protected void bindData(AdModel model) {
            // Margins are applied again on every bind, using the values 15, 0, 15 and 10.
            setLinnerNormalMargin(itemView, 15, 0, 15, 10);
            // The placeholder shape shows until the ad image has loaded.
            ImageLoader.load(model.getImage()).placeholder(R.drawable.shape_cce).into(ivImageView);
            tvTitle.setText(model.getTitle());
        }
    }
}
