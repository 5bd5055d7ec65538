/*
 * Builds an invoice list from three row kinds chosen by view type: 2 is a section header, 1 is an
 * empty-state row, and any other value is an order row. layoutId and getViewHolder must stay
 * paired, matching item_receipt with TitleHolder, item_mba_no_data with EmptyHolder and
 * item_invoice_list with Holder. Order rows show a check icon for the model's selected flag, a
 * title, a number, a payment time and a styled amount. Header rows show a date and hide or show
 * the tax-number fields depending on the string set through setType.
 */
package com.garvirel.android.modules.main.app.adapter.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.InvoiceListModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * 发票列表Adapter
 */
public class InvoiceListAdapter extends MBABaseMulAdapter {

    /**
     * Read by TitleHolder.bindData, so setType has to be called before any header row is bound.
     */
    private String type;

    /**
     * These branches must mirror layoutId(int). If a type were paired with a layout that lacks the
     * holder's view ids, findViewById would return null.
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int type) {

        if (type == 2) {
            return new TitleHolder(itemView);
        } else if (type == 1) {
            return new EmptyHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }


    @Override
    protected int layoutId(int type) {

        if (type == 2) {
            return R.layout.item_receipt;
        } else if (type == 1) {
            return R.layout.item_mba_no_data;
        } else {
            return R.layout.item_invoice_list;
        }
    }


    /**
     * Binds one invoice order row, whose check icon reflects the model's selected flag.
     */
    private class Holder extends MBABaseMulViewHolder<InvoiceListModel> {
        private TextView tvTitle;
        private TextView tvOrderNumber;
        private TextView tvTime;
        private TextView tvMoney;
        private ImageView ivSelect;


        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
            tvOrderNumber = itemView.findViewById(R.id.tv_invoice_list_order_number);
            tvTime = itemView.findViewById(2131300053);
            tvMoney = itemView.findViewById(2131299784);
            ivSelect = itemView.findViewById(R.id.iv_invoice_list_check);

        }

        @Override
        public void bindData(InvoiceListModel model) {
            setLinnerNormalMargin5(itemView, 0, 10, 0, 10);

            // Both branches set an image, so a recycled row never keeps the previous item's check
            // state.
            if (model.isSelect()) {
                ivSelect.setImageResource(R.drawable.receipt_select_yes);
            } else {
                ivSelect.setImageResource(R.drawable.receipt_select_no);
            }

            tvTitle.setText(model.getOrder_title());
            // The order number and the payment time are each a string from StringFog.decrypt
            // followed by the model value.
            tvOrderNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTo_number());
            tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTo_paytime());
            tvMoney.setText(MBAViewUtil.setTextStyle(tvMoney.getContext(), model.getTo_amount(), 2131099806, 14, 22));
        }
    }


    /**
     * Empty-state row for view type 1. It ignores its model and shows one fixed message taken from
     * StringFog.decrypt.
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

    public class TitleHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvTitle;
        private TextView tvTaxNumber;
        private TextView tvTaxNumber1;


        private TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_receipt_title);
            tvTaxNumber = itemView.findViewById(R.id.tv_tax_number);
            tvTaxNumber1 = itemView.findViewById(R.id.tv_tax_number1);
        }

        /**
         * Both branches put getDate in the title. The first hides both tax fields. The second
         * fills tvTaxNumber1 from getDate1 and shows both fields. Because every branch sets
         * visibility explicitly, a recycled header always ends up consistent.
         */
        @Override
        public void bindData(SectionModel model) {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvTitle.setText(model.getDate());
                tvTaxNumber.setVisibility(View.GONE);
                tvTaxNumber1.setVisibility(View.GONE);

            } else {
                tvTitle.setText(model.getDate());
                tvTaxNumber1.setText(model.getDate1());
                tvTaxNumber.setVisibility(View.VISIBLE);
                tvTaxNumber1.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Stores the mode string that header rows compare against. Rows that are already bound are not
     * redrawn by this call.
     */
    public void setType(String type) {
        this.type = type;

    }
}
