/*
 * Lists course vouchers, where each row shows the price, the expiry text and a claim button. The
 * button's colour, text and click handling depend on the voucher's user state. Only one state
 * makes the button clickable, and a click passes the row position to the registered listener.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAViewUtil;

public class CourseCouponAdapter extends MBABaseAdapter<MBAVoucherItemModel> {

    /**
     * May stay null; the click handler checks it before each call.
     */
    private OnGetClickListener listener;

    @Override
    protected int layoutId() {
        return 2131493428;
    }


    public void setOnGetClickListener(OnGetClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<MBAVoucherItemModel> {

        private TextView tvPrice, tvTime, tvGet;
        private ConstraintLayout clParent;


        /**
         * Reads getDataList() from the base adapter, so the margins depend on the size of the
         * whole list, not just this item.
         */
        protected void bindData(MBAVoucherItemModel bean) {
            if (bean == null) {
                return;
            }
            // With more than 2 items, 5 is passed as the second margin value instead of 10. For
            // example, a list of 3 gives (15, 5), and a list of 2 gives (15, 10).
            int pageSize = getDataList().size();
            if (pageSize > 2) {
                setLinnerNormalMargin(itemView, 15, 5);
            } else {
                setLinnerNormalMargin(itemView, 15, 10);
            }
            tvTime.setText(bean.getVoucher_expire_text());
            // The discount type chooses between two text-style helpers. Their size arguments are
            // swapped (9, 18 versus 18, 9). The getter's result is dereferenced, so it must not be
            // null.
            if (bean.getVoucher_discount_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getVoucher_price(), 2131099877, 9, 18));
            } else {
                tvPrice.setText(MBAViewUtil.setTextStyle2(tvPrice.getContext(), bean.getVoucher_price(), 2131099877, 18, 9));
            }
            // Three outcomes: the first state greys the expiry text and disables the button; the
            // next state enables it with a click listener; any other state colours it differently
            // and clears the listener.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getVoucher_user_state())) {
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), 2131099835));
                GradientDrawableHelper.whit(tvGet).setColor(2131099842);
                tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clParent.setBackground(ContextCompat.getDrawable(clParent.getContext(), 2131231354));
                tvGet.setOnClickListener(null);
            } else {
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), 2131099877));
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getVoucher_user_state())) {
                    GradientDrawableHelper.whit(tvGet).setColor(2131099877);
                    tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                // Passes the holder's current adapter position, not the one at
                                // bind time, so the listener sees the position as it stands when
                                // the tap happens.
                                listener.get(getAdapterPosition());
                            }
                        }
                    });
                } else {
                    GradientDrawableHelper.whit(tvGet).setColor(2131099738);
                    tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvGet.setOnClickListener(null);
                }
            }
        }


        /**
         * Finds the views once and gives the button an initial colour; bindData then repaints the
         * button for every state.
         */
        public Holder(View view) {
            super(view);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
            tvGet = view.findViewById(R.id.tv_get);
            clParent = view.findViewById(R.id.cl_parent);
            GradientDrawableHelper.whit(tvGet).setColor(2131099877);
        }
    }

    /**
     * Callback for the claim button, receiving the adapter position of the tapped row.
     */
    public interface OnGetClickListener {
        void get(int position);
    }
}
