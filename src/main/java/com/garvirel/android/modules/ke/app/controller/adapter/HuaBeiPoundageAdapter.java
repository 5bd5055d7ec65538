/*
 * Each item is an instalment count. bindData divides the paid price by that count to show the
 * amount per instalment, and highlights the row if it is the chosen one. setSelectPosition and
 * setPrice each redraw the whole list. isFromVIP only changes the highlight colour used from the
 * next bind on, without redrawing.
 */
package com.garvirel.android.modules.ke.app.controller.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

import java.util.Locale;

/**
 * 花呗分期：每一项是分期数，显示每期金额
 */
public class HuaBeiPoundageAdapter extends MBABaseAdapter<Integer> {

    private boolean isSelected;
    /**
     * -1 matches no adapter position, so no row is highlighted.
     */
    private int selectPosition = -1;
    private double price;
    private boolean fromVIP;

    @Override
    protected int layoutId() {
        return R.layout.ke_item_hua_bei_poundage;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * @param isSelected 是否选中了花呗支付
     * @param position   选中的分期，-1 为没有
     */
    public void setSelectPosition(boolean isSelected, int position) {
        this.isSelected = isSelected;
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 实付金额
     */
    public void setPrice(double price) {
        this.price = price;
        notifyDataSetChanged();
    }

    /**
     * 会员开通页使用（选中颜色不同）
     */
    public void isFromVIP(boolean fromVIP) {
        this.fromVIP = fromVIP;
    }

    class Holder extends MBABaseViewHolder<Integer> {
        TextView tvPrice;
        TextView tvNum;

        Holder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        @Override
        protected void bindData(Integer num) {
            // Example: a price of 300 and a count of 6 give 50.00, shown as ¥50.00 x 6; a null or
            // 0 count shows the full price with x 0 instead of dividing by zero.
            double each = num == null || num == 0 ? price : price / num;
            tvPrice.setText(String.format(Locale.CHINA, "¥%.2f x %d", each, num == null ? 0 : num));
            tvNum.setText(String.valueOf(num));
            // A row is highlighted only when instalment payment is chosen and its position equals
            // selectPosition.
            boolean selected = isSelected && getAdapterPosition() == selectPosition;
            int color = selected ? Color.parseColor(fromVIP ? "#C8974F" : "#2D7BFF") : Color.parseColor("#333333");
            tvPrice.setTextColor(color);
            tvNum.setTextColor(color);
            // Also sets the item view's selected state, for any state-dependent drawable in its
            // layout.
            itemView.setSelected(selected);
        }
    }
}
