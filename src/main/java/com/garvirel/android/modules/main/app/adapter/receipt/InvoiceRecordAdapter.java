/*
 * Shows invoice records as either an empty-state row (view type 1) or a record row (any other
 * type). Record rows display a styled amount, the title and the creation time. They pick a status
 * icon and decide whether the check button is visible by comparing getIv_status with constant
 * strings. Tapping the check button passes the row's adapter position to the OnCheckClickListener
 * registered through setOnCheckClickListener, and the caller decides what follows.
 */
package com.garvirel.android.modules.main.app.adapter.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.InvoiceRecordModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * 发票列表Adapter
 */
public class InvoiceRecordAdapter extends MBABaseMulAdapter {




    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int type) {
        if (type == 1) {
            return new EmptyHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }


    @Override
    protected int layoutId(int type) {
        if (type == 1) {
            return R.layout.item_mba_no_data;
        } else {
            return R.layout.item_invoice_record;
        }
    }


    /**
     * Register the listener before rows can be clicked, because the handler in Holder calls it
     * directly.
     */
    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    private OnCheckClickListener listener;

    /**
     * Receives the adapter position of the row whose check button was tapped.
     */
    public interface OnCheckClickListener {
        void click(int position);
    }

    public class Holder extends MBABaseMulViewHolder<InvoiceRecordModel> {
        private TextView tvMoney;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvCheck;
        private ImageView ivStatus;

        public Holder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(2131299784);
            tvTitle = itemView.findViewById(2131300061);
            tvTime = itemView.findViewById(2131300053);
            tvCheck = itemView.findViewById(R.id.tv_invoice_check);
            ivStatus = itemView.findViewById(R.id.iv_record_waiting);
            // The rounded invoice_check background is applied once, in the constructor, because it
            // is the same for every record.
            GradientDrawableHelper
                    .whit(tvCheck)
                    .setColor(R.color.invoice_check)
                    .setCornerRadius(MBADimension.dip2px(4));
        }

        @Override
        public void bindData(final InvoiceRecordModel model) {
            setLinnerNormalMargin(itemView, 10);

            tvMoney.setText(MBAViewUtil.setTextStyle(tvTitle.getContext(), model.getIv_pay_total_amount(), 2131099698, 18, 30));
            tvTitle.setText(model.getIv_title());
            tvTime.setText(model.getIv_created_time());

            // Three-way status choice. A match on the first constant shows the check button with
            // record_waiting. A status equal to neither of the other two constants hides the
            // button and shows record_waiting1. A match on either of those two hides it and shows
            // record_waiting2. Every branch sets both views, so recycled rows keep no stale state.
            if (model.getIv_status().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvCheck.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.record_waiting);
            } else if (!model.getIv_status().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) &&
                    !model.getIv_status().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvCheck.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.record_waiting1);
            } else {
                tvCheck.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.record_waiting2);
            }
            tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it still points to the right row after items shift.
                    listener.click(getAdapterPosition());
                }
            });
        }

    }


    /**
     * Empty-state row for view type 1, showing one fixed message whatever its model.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<MBAMulModel> {
        private TextView tvEmpty;

        private EmptyHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_no_data);
        }

        @Override
        public void bindData(MBAMulModel type) {
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }


}
