/*
 * Renders a list of score strings and highlights the single entry whose adapter position equals
 * curPosition.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBAViewUtil;

public class NPSScoreAdapter extends MBABaseAdapter<String> {

    /**
     * Defaults to 0, so the first score appears selected until setCurPosition is called.
     */
    private int curPosition;

    @Override
    protected int layoutId() {
        return R.layout.item_nps_score_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends MBABaseViewHolder<String> {

        private TextView tvNum;

        private ViewHolder(View itemView) {
            super(itemView);
            tvNum =  itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void bindData(String s) {
            tvNum.setText(s);
            MBAViewUtil.setCorner(tvNum,11.0F);
            // The selected entry gets white text on the accent background; every other entry gets
            // dark text on light grey.
            if (curPosition == getAdapterPosition()){
                tvNum.setTextColor(ContextCompat.getColor(tvNum.getContext(), R.color.color_ffffff));
                tvNum.setBackgroundColor(ContextCompat.getColor(tvNum.getContext(), R.color.colorFF00F6));
            }else {
                tvNum.setTextColor(ContextCompat.getColor(tvNum.getContext(), R.color.color_414141));
                tvNum.setBackgroundColor(ContextCompat.getColor(tvNum.getContext(), R.color.color_F2F1F6));
            }
        }
    }


    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        // Rebinds every row, because both the old and the new selected entries must be recoloured.
        notifyDataSetChanged();
    }

}
