/*
 * Lists vouchers as coupon cards in two modes chosen by welfareCell. In welfare-centre mode each
 * card gets a claim button that calls MainService.getVoucher and sends a broadcast on success. In
 * normal mode a selection icon marks the card whose adapter position equals the position field.
 * Each bind also formats the price by discount type, shows an optional minimum-spend label,
 * overlays a mask when bNoCanUse is set, and lets the remark be folded or unfolded through bFlod
 * on the model. Both setters only affect rows bound after they are called.
 */
package com.garvirel.android.modules.ke.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.DashView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

public class CouponListAdapter extends MBABaseAdapter<MBAVoucherItemModel> {

    /**
     * Adapter position of the chosen voucher, compared with each holder's getAdapterPosition in
     * normal mode; its default of 0 marks the first row until it is set.
     */
    private int position;
    /**
     * When true, every row shows the claim button and hides the selection icon.
     */
    private boolean welfareCell;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWelfareCell(boolean welfareCell) {
        this.welfareCell = welfareCell;
    }

    @Override
    protected int layoutId() {
        return 2131493742;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View parentView) {
        return new CouponListHolder(parentView);
    }

    class CouponListHolder extends MBABaseViewHolder<MBAVoucherItemModel> {
        TextView tvCouponPrice;
        TextView tvTime;
        TextView tvTitle;
        ImageView ivSelect;
        TextView tvTip;
        TextView tvRemark;
        DashView dashView;
        TextView tvMore;
        View tempbottomView;
        TextView tvNeedPrice;
        View noCanView;
        Button btn_coupon_get;

        @Override
        protected void bindData(final MBAVoucherItemModel voucherBean) {
            setLinnerNormalMargin(itemView, 15);

            tvTitle.setText(voucherBean.getVoucher_range_text());
            tvTime.setText(voucherBean.getVoucher_expire_text());

            // A discount type equal to the fixed value uses setTextDisStyle, with the price first
            // and a smaller suffix after it; every other type goes through
            // MBAViewUtil.setTextStyle with sizes 14 and 27.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(voucherBean.getVoucher_discount_type())) {
                tvCouponPrice.setText(setTextDisStyle(tvCouponPrice.getContext(), voucherBean.getVoucher_price(), 2131099875, 22, 27));
            } else {
                tvCouponPrice.setText(MBAViewUtil.setTextStyle(tvCouponPrice.getContext(), voucherBean.getVoucher_price(), 2131099875, 14, 27));
            }
            //优惠券的备注信息
            if (MBAStringUtils.isEmpty(voucherBean.getVoucher_remark())) {
                tvTip.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                dashView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.VISIBLE);
                dashView.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);

                tvRemark.setText(voucherBean.getVoucher_remark());
                // The four remark views are made visible first, then setRemarkUI applies this
                // voucher's stored fold state, hiding the remark again if it is folded; this also
                // corrects a recycled row that showed another voucher's state.
                setRemarkUI(voucherBean);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeping the fold flag on the model rather than the holder means a
                        // voucher keeps its state when its row scrolls away and is bound again.
                        voucherBean.bFlod = !voucherBean.bFlod;
                        setRemarkUI(voucherBean);
                    }
                });
            }

            // The minimum-spend label needs a non-empty string that parses to a number above 0.
            // For example, "100" shows prefix + "100" + suffix, while "0" or an empty string
            // leaves it INVISIBLE, so the layout still reserves its space. A non-numeric string
            // makes Double.valueOf throw NumberFormatException.
            if (!MBAStringUtils.isEmpty(voucherBean.getVoucher_need_price()) && Double.valueOf(voucherBean.getVoucher_need_price())
                    > 0) {
                tvNeedPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + voucherBean.getVoucher_need_price() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvNeedPrice.setVisibility(View.VISIBLE);
            } else {
                tvNeedPrice.setVisibility(View.INVISIBLE);
            }
            if (voucherBean.bNoCanUse) {
                noCanView.setVisibility(View.VISIBLE);
                // Raises the mask above its siblings so it covers the card. ivSelect is raised
                // after this, so within a shared parent the icon ends up on top of the mask.
                noCanView.bringToFront();

            } else {
                noCanView.setVisibility(View.INVISIBLE);
            }

            ivSelect.bringToFront();
            if (welfareCell) {
                //福利中心的样式
                btn_coupon_get.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.INVISIBLE);

                // When the user state matches the claimable value, the button shows one label at
                // full opacity; any other state shows a different label at 0.6 alpha.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(voucherBean.getVoucher_user_state())) {
                    btn_coupon_get.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    btn_coupon_get.setAlpha(1f);
                } else {
                    btn_coupon_get.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    btn_coupon_get.setAlpha(0.6f);
                }
                btn_coupon_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing unless the state still matches the claimable value, so
                        // this row cannot request the same voucher again after a successful claim.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(voucherBean.getVoucher_user_state())) {
                            // The progress dialog stays up until the callback hides it, which
                            // happens on both success and failure.
                            MBALoadingDialog.showProgressDialog(btn_coupon_get.getContext());
                            BeanContext.getBean(MainService.class).getVoucher(voucherBean.getVoucher_key(), new MBAUICallback<JSONObject>() {
                                @Override
                                public void onSuccess(Boolean aBoolean, JSONObject data) {
                                    MBALoadingDialog.hideProgressDislog();
                                    // Only the bean's state changes here; the row is not rebound
                                    // in this callback, so the button label updates only on a
                                    // later bind.
                                    voucherBean.setVoucher_user_state(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    Intent intent = new Intent();
                                    intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    btn_coupon_get.getContext().sendBroadcast(intent);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    MBALoadingDialog.hideProgressDislog();
                                    MBAToast.show(msg);
                                }
                            });

                        }
                    }
                });
            } else {
                // Normal mode uses three icons: one for unusable vouchers, one for the row at the
                // selected position, and one for all others. For example, with position set to 2,
                // only the third row gets the selected image.
                if (voucherBean.bNoCanUse) {
                    ivSelect.setImageResource(2131231267);
                } else {
                    if (position == getAdapterPosition()) {
                        ivSelect.setImageResource(2131231272);
                    } else {
                        ivSelect.setImageResource(2131231268);
                    }
                }
            }


        }

        /**
         * Rounded corners and the initial INVISIBLE states are set once per holder; bindData then
         * decides visibility for each row.
         */
        public CouponListHolder(View itemView) {
            super(itemView);
            MBAViewUtil.setCorner(itemView, 8);
            tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            dashView = itemView.findViewById(R.id.dash);
            tvMore = itemView.findViewById(R.id.tv_more);
            tempbottomView = itemView.findViewById(R.id.tempbottomView);
            tvNeedPrice = itemView.findViewById(R.id.tv_need_price);
            noCanView = itemView.findViewById(R.id.no_can_use);
            tvNeedPrice.setVisibility(View.INVISIBLE);
            MBAViewUtil.setCorner(tvNeedPrice, 4);
            noCanView.setVisibility(View.INVISIBLE);

            btn_coupon_get = itemView.findViewById(R.id.btn_coupon_get);
            btn_coupon_get.setVisibility(View.INVISIBLE);
            MBAViewUtil.setCorner(btn_coupon_get, 4);


        }

        /**
         * bFlod false means folded, with the remark GONE and one drawable on the toggle; true
         * shows the remark with the other drawable.
         */
        private void setRemarkUI(MBAVoucherItemModel bean) {
            boolean bFlod = bean.bFlod;
            if (!bFlod) {
                //描述折叠
                MBAViewUtil.drawableRight(tvMore, 2131231201);
                tvRemark.setVisibility(View.GONE);
            } else {
                //描述展开
                MBAViewUtil.drawableRight(tvMore, 2131231225);
                tvRemark.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 设置文本样式
         *
         * @param mContext context
         * @param info     文本
         * @param colorId  颜色
         * @param minSize  最小字体
         * @param maxSize  最大字体
         */
        private SpannableStringBuilder setTextDisStyle(Context mContext, String info, int colorId, int minSize, int maxSize) {

            // The suffix is built in the same colour at minSize, and an AbsoluteSizeSpan in dip
            // units is then set over its first character.
            SpannableStringBuilder tempBuilder = MBAStringSpanUtil
                    .setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setTextColor(ContextCompat.getColor(mContext, colorId))
                    .setTextSize(minSize)
                    .getStringBuilder();

            tempBuilder.setSpan(new AbsoluteSizeSpan(minSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Returns info in colorId at maxSize with the small suffix appended. For example, info
            // "8.5" with sizes 22 and 27 gives "8.5" at 27 followed by the suffix at 22.
            return MBAStringSpanUtil.setText(info)
                    .setTextColor(ContextCompat.getColor(mContext, colorId))
                    .setTextSize(maxSize)
                    .getStringBuilder()
                    .append(tempBuilder);
        }
    }
}
