/*
 * Builds a sectioned grid. View type 1 yields a header row showing a section's date text, and any
 * other type yields a grid cell with an icon and title from a content model.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.MyItemContentModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.view.MBAGridItemView;

public class MyFragmentAdapter extends MBABaseMulAdapter {

    @Override
    protected int layoutId(int itemType) {
        // Layout choice and holder choice both split on type 1, so the two methods must stay in
        // step.
        if (itemType == 1)
            return 2131493657;
        else
            return 2131493351;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == 1)
            return new MyHeaderHolder(convertView);
        else
            return new MyContentHolder(convertView);
    }

    class MyContentHolder extends MBABaseMulViewHolder<MyItemContentModel> {
        MBAGridItemView gridItemView;

        public MyContentHolder(View convertView) {
            super(convertView);
            gridItemView = convertView.findViewById(R.id.mbaGridItemView);
            // Icons are fixed at 30 dp square, converted to pixels with dip2px, before any bind.
            gridItemView.setIconWidth(MBADimension.dip2px(30));
            gridItemView.setIconHight(MBADimension.dip2px(30));
        }

        @Override
        public void bindData(MyItemContentModel model) {
            int drawable;
            // A drawable id of 0 means the model supplies none, so a shared fallback resource is
            // passed to the loader as the placeholder instead.
            if (model.getDrawableId() != 0) {
                drawable = model.getDrawableId();
            } else {
                drawable = 2131232357;
            }

            ImageLoader.load(model.getImage())
                    .placeholder(drawable)
                    .into(gridItemView.getIvIcon());
            gridItemView.setTitle(model.getTitle());
        }
    }

    class MyHeaderHolder extends MBABaseMulViewHolder<SectionModel> {
        TextView tvHeader;
        LinearLayout llContent;

        public MyHeaderHolder(View convertView) {
            super(convertView);
            tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            // The content container is hidden at creation and never shown by bind, so header rows
            // show only the text.
            llContent.setVisibility(View.GONE);
        }

        @Override
        public void bindData(SectionModel model) {
            // The section's getDate value becomes the header text.
            tvHeader.setText(model.getDate());
        }
    }

}
