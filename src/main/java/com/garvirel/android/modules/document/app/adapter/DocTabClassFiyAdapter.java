/*
 * Tab strip fed plain strings: each row shows its String in tv_type. When isSelect is true, the
 * row whose holder position equals the stored position gets the selected style. setIsSelect only
 * updates adapter fields that bindData reads, so the highlight moves only when items are bound
 * again. Selected rows use an F7FAFE background with 366BDA bold text, and the rest use F6F6F6
 * with 3C3C3C normal text.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class DocTabClassFiyAdapter extends MBABaseAdapter<String> {
    /**
     * Starts false, so every tab is drawn unselected until setIsSelect(true, n) is called.
     */
    private Boolean isSelect = false;
    private int position;
    @Override
    protected int layoutId() {
        return R.layout.item_mine_tab_classfiy_detail;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Example: setIsSelect(true, 0) and a rebind style only the first tab as selected;
     * setIsSelect(false, 0) returns all tabs to grey normal text.
     */
    public void setIsSelect(Boolean isSelect ,int position) {
        this.isSelect = isSelect;
        this.position = position;
    }

    private class Holder extends MBABaseViewHolder<String> {
        private TextView tvType;
        private LinearLayout llParent;
        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            llParent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        protected void bindData(String data) {
            // Applies 12 on both horizontal sides of every tab through the base holder helper.
            setHorizontalParam2(itemView, 12, 12);
            tvType.setText(data);
            GradientDrawableHelper.whit(llParent).setColor(R.color.col_F7FAFE);
            tvType.setTextColor(ContextCompat.getColor(tvType.getContext(),R.color.col_366BDA));
            tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // getPosition() is the holder's current adapter position, so the comparison is made
            // again on each bind.
            if (position == getPosition()&&isSelect) {
                GradientDrawableHelper.whit(llParent).setColor(R.color.col_F7FAFE);
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(),R.color.col_366BDA));
                tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                GradientDrawableHelper.whit(llParent).setColor(R.color.col_F6F6F6);
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(),R.color.col_3C3C3C));
                tvType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
