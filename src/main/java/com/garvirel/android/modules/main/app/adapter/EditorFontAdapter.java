/*
 * Lists font options from SectionModel, using getDate() as the shown text, and marks the selected
 * option with the theme primary colour and bold type.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SectionModel;

/**
 * 详情设置
 */
public class EditorFontAdapter extends MBABaseAdapter<SectionModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_editor_font;
    }

    private class Holder extends MBABaseViewHolder<SectionModel> {
        private TextView tvFont;

        public Holder(View view) {
            super(view);
            tvFont = view.findViewById(R.id.tv_font);
        }

        @Override
        protected void bindData(SectionModel model) {
            tvFont.setText(model.getDate());


            // Both branches set the colour and the typeface, so a recycled holder never keeps the
            // selected styling from an earlier item.
            if (model.isSelect()) {
                tvFont.setTextColor(ContextCompat.getColor(tvFont.getContext(), R.color.theme_primary));
                tvFont.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvFont.setTextColor(ContextCompat.getColor(tvFont.getContext(), R.color.color_text_2));
                tvFont.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
