/*
 * Shows SectionModel entries as single text rows in one layout, drawing the selected entry in a
 * fixed color and bold type. setSelectModel only stores the entry. Matching happens by date text
 * during binding, so rows reflect a new selection once they are bound again.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;

public class PopOrderTypeNormalAdapter extends MBABaseMulAdapter {

    private SectionModel selectModel;

    public void setSelectModel(SectionModel selectModel) {
        this.selectModel = selectModel;
    }

    @Override
    protected int layoutId(int type) {
        return 2131493492;
    }

    /**
     * 获取ViewHolder
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        return new Holder(convertView);
    }


    private class Holder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvContent;

        public Holder(View convertView) {
            super(convertView);

            tvContent = convertView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindData(SectionModel data) {
            tvContent.setText(data.getDate());

            // Every branch sets both typeface and color, so a recycled row that was bold returns
            // to normal weight when its new item is not selected. Unselected rows use the model's
            // own color when it is nonzero and a fixed fallback color otherwise.
            if (selectModel != null && selectModel.getDate().equals(data.getDate())) {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099806));
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                if (data.getColor() != 0) {
                    tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), data.getColor()));
                } else {
                    tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099698));
                }
            }
        }
    }
}
