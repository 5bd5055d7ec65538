/*
 * Fills a popup list of SectionModel rows using two row styles chosen by view type: type 2 gets an
 * image row with an optional colored tag, and other types get a plain text row. Both holders show
 * the model's date text and take the text color from the model, with a fixed fallback. Both also
 * hide the divider under the last item. setSelectModel only stores the entry and does not refresh
 * the list, so the plain rows show a new selection only once they are bound again. Image rows
 * ignore the selection.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

public class PopNormalAdapter extends MBABaseMulAdapter {

    private SectionModel selectModel;

    public void setSelectModel(SectionModel selectModel) {
        this.selectModel = selectModel;
    }

    /**
     * Types 0 and 1 share one layout, type 2 has its own, and any other type falls back to the
     * first layout; for example, type 5 returns the same id as type 0.
     */
    @Override
    protected int layoutId(int type) {
        if (type == 0 || type == 1) {
            return 2131493486;
        }

        if (type == 2) {
            return 2131493487;
        }
        return 2131493486;
    }

    /**
     * 获取ViewHolder
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {

        // Only view type 2 gets the image holder. Every other type, including unknown ones, binds
        // as a plain text row, which matches the fallback in layoutId.
        if (viewType == 2) {
            return new ImageHolder(convertView);
        }

        return new Holder(convertView);
    }


    private class Holder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvContent;
        private View vDivider;

        public Holder(View convertView) {
            super(convertView);

            tvContent = convertView.findViewById(R.id.tv_content);
            vDivider = convertView.findViewById(R.id.view_divider);
            vDivider.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindData(SectionModel data) {
            tvContent.setText(data.getDate());

            // Selection is matched by date text, not by object identity, so two rows with equal
            // dates would both get the selected color.
            if (selectModel != null && selectModel.getDate().equals(data.getDate())) {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099806));
            } else {
                // A color of 0 means the model set none, so the row falls back to a fixed color
                // resource.
                if (data.getColor() != 0) {
                    tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), data.getColor()));
                } else {
                    tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099698));
                }
            }

            // Compares the holder's position with the list size to drop the divider under the
            // final row; with 3 items, only position 2 hides it. The else branch restores the
            // divider on recycled views.
            if (getAdapterPosition() == PopNormalAdapter.this.getDataList().size() - 1) {
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    private class ImageHolder extends MBABaseMulViewHolder<SectionModel> {
        private ImageView ivImage;
        private TextView tvContent;
        private TextView tvTag;
        private View vDivider;

        public ImageHolder(View convertView) {
            super(convertView);

            tvContent = convertView.findViewById(R.id.tv_content);
            tvTag = convertView.findViewById(R.id.tv_tag);
            ivImage = convertView.findViewById(R.id.iv_image);
            vDivider = convertView.findViewById(R.id.view_divider);
            vDivider.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindData(SectionModel data) {
            tvContent.setText(data.getDate());

            if (data.getIcon() != 0) {
                ivImage.setImageResource(data.getIcon());
            }

            if (data.getColor() != 0) {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), data.getColor()));
            } else {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099698));
            }

            if (!MBAStringUtils.isEmpty(data.getTag())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.getTag());

                // On each bind the tag gets 2dp rounded corners and the model's tag background
                // color, and its text color also comes from the model. With no tag the view is
                // GONE, so it takes no space.
                GradientDrawableHelper.whit(tvTag)
                        .setCornerRadius(MBADimension.dip2px(2))
                        .setColor(data.getColorTagBg());
                tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), data.getColorTag()));
            } else {
                tvTag.setVisibility(View.GONE);
            }

            if (getAdapterPosition() == PopNormalAdapter.this.getDataList().size() - 1) {
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }
    }

}
