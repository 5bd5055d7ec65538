/*
 * Shows the user's courses as rows with a title and a square logo loaded through ImageLoader with
 * rounded corners. It uses one layout and one holder for every view type. The holder keeps the
 * last bound DataBean in a field next to its views and reads the title and logo from that field.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class StrudyMyCourseAdapter extends MBABaseMulAdapter {

    @Override
    protected int layoutId(int type) {
        return 2131493529;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        return new MyCourseHolder(itemView);
    }

    class MyCourseHolder extends MBABaseMulViewHolder<MyCourseModel.DataBean> {
        private ImageView ivImage;
        private TextView tvTitle;

        private MyCourseModel.DataBean model;

        public MyCourseHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(MyCourseModel.DataBean data) {
            this.model = data;
            tvTitle.setText(model.getTitle());

            // The logo is requested on every bind with a corner value of 8, so each recycled row
            // asks for the image of its new item.
            ImageLoader.load(model.getSquare_logo())
                    .isRoundNew(8)
                    .into(ivImage);
        }
    }
}
