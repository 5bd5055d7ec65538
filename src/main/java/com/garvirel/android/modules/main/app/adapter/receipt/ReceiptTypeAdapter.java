/*
 * Lists InvoiceTypeModel entries as text rows, each with a divider view below it. A row whose type
 * string equals a constant from StringFog.decrypt gets the text_color colour and has its divider
 * hidden. The second-to-last row's divider is given a height of 1 dp.
 */
package com.garvirel.android.modules.main.app.adapter.receipt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.InvoiceTypeModel;
import com.garvirel.framework.utils.MBADimension;

public class ReceiptTypeAdapter extends MBABaseAdapter<InvoiceTypeModel> {


    @Override
    protected int layoutId() {
        return R.layout.item_receipt_type;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<InvoiceTypeModel> {
        private TextView tvType;
        private View vDivider;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            vDivider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        protected void bindData(InvoiceTypeModel model) {
            tvType.setText(model.getTypeString());
            // The test uses the displayed type string itself, so this styling follows the text
            // rather than the row's position.
            if (model.getTypeString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), R.color.text_color));
                vDivider.setVisibility(View.GONE);
            }


            // The cast requires the divider's direct parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) vDivider.getLayoutParams();

            //其他中的最后一个
            if (getDataList().size() - 2 == getAdapterPosition()) {
                layoutParams.height = MBADimension.dip2px(1);
            }

            vDivider.setLayoutParams(layoutParams);
        }
    }
}
