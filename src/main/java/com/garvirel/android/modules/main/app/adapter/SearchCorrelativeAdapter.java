/*
 * Lists suggestion items that carry a title and an optional channel label, and highlights the
 * current search key inside each title. The key lives on the adapter and holders read it at bind
 * time; setHightLightText stores a new key and rebinds every row. When a label is present, the
 * title's maximum width is capped using the screen width.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * Des: 搜索推荐
 */
public class SearchCorrelativeAdapter extends MBABaseAdapter<SearchComple> {

    private String hightLightText;


    @Override
    protected int layoutId() {
        return R.layout.item_search_correlative;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }
    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
        notifyDataSetChanged();
    }

    class Holder extends MBABaseViewHolder<SearchComple> {

        TextView tv_correlative;
        TextView tv_chanel;
        ConstraintLayout clParent;
        ImageView image;

        public Holder(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(R.id.cl_parent);
            tv_correlative = itemView.findViewById(R.id.tv_correlative);
            tv_chanel = itemView.findViewById(R.id.tv_chanel);
        }

        @Override
        protected void bindData(SearchComple complex) {
            tv_correlative.setText(complex.getTitle());
            MBAViewUtil.setTextHightLines(tv_correlative, complex.getTitle(), hightLightText);
            // An empty or null label hides the label view with GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(complex.getTypeText())) {
                tv_chanel.setVisibility(View.GONE);
            } else {
                tv_chanel.setText(complex.getTypeText());
                tv_chanel.setVisibility(View.VISIBLE);
                int tvWith = tv_chanel.getWidth();
                // The cap is the screen width minus two 32dp amounts; if dip2px(32) returns 96, a
                // 1080px screen gives 1080 - 96 - 96 = 888px.
                int width = MBADimension.getScreenWith() - MBADimension.dip2px(32) - MBADimension.dip2px(32);
                tv_correlative.setMaxWidth(width);
            }

        }
    }
}
