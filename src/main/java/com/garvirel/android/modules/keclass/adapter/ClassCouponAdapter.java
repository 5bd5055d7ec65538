/*
 * Binds voucher rows whose count line, colours and action button depend on the voucher's state
 * string and on the isClass flag. isClass switches the secondary line between a remaining-of-total
 * count and an expiry date. getVoucherState turns the state into the button label, and the same
 * state decides the text and button colours. Button taps go to clickStatusListener together with
 * whether the state matches one specific value, leaving the action to the caller.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassCouponAdapter extends MBABaseAdapter<ClassCouponModel> {

    /**
     * False unless setClass(true) is called; it is read on every bind, so a change shows only
     * after the rows rebind.
     */
    private boolean isClass;
    /**
     * Must be set before any button is tapped, because the click handler calls it without a null
     * check.
     */
    private clickStatusListener clickStatusListener;

    @Override
    protected int layoutId() {
        return 2131493326;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setClass(boolean aClass) {
        isClass = aClass;
    }

    public void setClickStatusListener(ClassCouponAdapter.clickStatusListener clickStatusListener) {
        this.clickStatusListener = clickStatusListener;
    }

    /**
     * isSelect is true only when the tapped voucher's state equals the single value tested in the
     * click handler.
     */
    public interface clickStatusListener {
        void onClick(boolean isSelect, ClassCouponModel model);
    }

    class Holder extends MBABaseViewHolder<ClassCouponModel> {
        TextView tvMoney;
        TextView tvTitle;
        TextView tvNum;
        TextView tvGet;

        public Holder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvNum = (TextView) view.findViewById(R.id.tvNum);
            tvGet = (TextView) view.findViewById(R.id.tvGet);
        }

        @Override
        protected void bindData(final ClassCouponModel model) {
            // Applied on every bind so that recycled views keep the same spacing.
            ClassCouponAdapter.this.setLinnerNormalMargin(itemView, 15);
            tvTitle.setText(model.getVoucher_name());
            if (isClass) {
                // A total of zero shows a fixed text instead of numbers; otherwise, e.g. 3 unused
                // of 10, both values are joined by fixed text pieces.
                if (model.getVoucher_number() == 0) {
                    tvNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getNouse_number() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getVoucher_number());
                }
            } else {
                // TextUtils.isEmpty treats both null and empty as missing, so formatDate2 only
                // ever receives a non-empty expiry.
                if (TextUtils.isEmpty(model.getExpire())) {
                    tvNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvNum.setText(FormatHelper.formatDate2(model.getExpire()) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // The state must be non-null here because getVoucherState calls equals on it, and this
            // runs before the null-safe comparisons below.
            tvGet.setText(getVoucherState(model.getVoucher_state()));
            // States outside the four tested values take the first colour scheme, where one
            // further state gets its own price and button colour; any of the four tested states
            // takes the second scheme.
            if (!TextUtils.equals(model.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.equals(model.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.equals(model.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.equals(model.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                tvNum.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                if (TextUtils.equals(model.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvMoney.setText(MBAViewUtil.setTextStyle(tvMoney.getContext(), model.getVoucher_price(), 2131099852, 14, 27));
                    GradientDrawableHelper.whit(tvGet).setColor(2131099852);
                } else {
                    tvMoney.setText(MBAViewUtil.setTextStyle(tvMoney.getContext(), model.getVoucher_price(), 2131099806, 14, 27));
                    GradientDrawableHelper.whit(tvGet).setColor(2131099806);
                }
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099842));
                tvNum.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099842));
                tvMoney.setText(MBAViewUtil.setTextStyle(tvMoney.getContext(), model.getVoucher_price(), 2131099747, 14, 27));
                GradientDrawableHelper.whit(tvGet).setColor(2131099842);
            }
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is computed at tap time from the model, so it reflects any state
                    // change made to the model after binding.
                    clickStatusListener.onClick(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getVoucher_state()), model);
                }
            });
        }

        /**
         * Checks six known states in order and returns the first matching label; an unknown state
         * yields an empty label rather than an error.
         */
        private String getVoucherState(String state) {
            if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            return "";
        }
    }

}
