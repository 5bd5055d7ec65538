/*
 * Shows an order's conversion codes, one row per card, styled by the card's state. Each row shows
 * the code number and colours the title and a type badge according to whether getState() equals a
 * fixed state string. Tapping the row passes the number to MBAViewUtil.copyData and shows a toast.
 * Tapping the badge instead forwards the Integer stored in the item view's tag to an optional
 * OnItemChildClickListener.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.main.app.interfaces.OnItemChildClickListener;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

public class OrderDetailConverioncodeAdapter extends MBABaseAdapter<OrderModel.OrderModelCard> {
    /**
     * Optional: the badge click checks it for null, so if it is never set, badge taps do nothing.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    @Override
    protected int layoutId() {
        return R.layout.item_order_detail_conversioncode_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    private class Holder extends MBABaseViewHolder<OrderModel.OrderModelCard> {
        private TextView tvTitle;
        private TextView tvType;

        @Override
        protected void bindData(OrderModel.OrderModelCard model) {

            tvTitle.setText(model.getNumber());

            String state = model.getState();
            // The constant is placed first in the equals call, so a null state is allowed; it
            // falls into the else branch and gets the default colours and badge text.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(state)) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_9E9E9E));
                tvType.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_ffffff));
                tvType.setBackgroundColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorFF00F6));
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_414141));
                tvType.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_414141));
                tvType.setBackgroundColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorEAE6FA));
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // A new row listener on each bind captures the current card, so the copied number
            // matches the number on display after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MBAViewUtil.copyData(model.getNumber());
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        }


        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
            // Corners are set once in the constructor rather than per bind, because they do not
            // depend on the card.
            MBAViewUtil.setCorner(itemView, 4.0F);
            MBAViewUtil.setCorner(tvType, 4.0F);
            // The badge listener is also installed once here. It reads the item view's tag at
            // click time and casts it to Integer, so the tag must hold an Integer whenever the
            // badge is tapped.
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemChildClickListener != null)
                        mOnItemChildClickListener.onItemChildClick((Integer) itemView.getTag());
                }
            });

        }
    }
}
