/*
 * Binds rows of a voucher list: each Holder fills the title, the remaining and total counts, the
 * threshold text, the price and a state button from an MBAVoucherItemModel. When the item's user
 * state matches a decoded constant, the button claims the voucher through MainService, and the
 * holder's isRequest flag blocks overlapping claims. In every other case the button and the whole
 * row open the item's landpage through ClickDistributeHelper. The adapter-level isVip flag is
 * filled asynchronously by getVip, which starts when setWelfareitemModel is called, and it gates
 * claims for one voucher type. A successful claim calls getData on the activity given to
 * setActivity, so setActivity has to run before any claim can succeed.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利页代金券列表
 */


public class WelfareVoucherAdapter extends MBABaseAdapter<MBAVoucherItemModel> implements View.OnClickListener,
        View.OnLongClickListener {
    private List<MBAVoucherItemModel> dataList = new ArrayList();
    private MBAVoucherItemModel model;
    private String type;
    /**
     * Written only by getVip's success callback and read by every Holder's click handler. It stays
     * false until the VIP query succeeds, so a tap on a VIP-only voucher before then shows the
     * toast instead of claiming.
     */
    private boolean isVip;
    private WelfareitemModel welfareitemModel;
    /**
     * Dereferenced on every successful claim to reload the page data.
     */
    private WelfareActivityV2 welfareActivityV2;

    @Override
    protected MBABaseViewHolder getViewHolder(View m) {
        // Each recycled row gets a Holder wrapping the view inflated from item_hui_v2.
        return new Holder(m);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_hui_v2;
    }


    /**
     * Rows install their own listeners in bindData, so this adapter-level click handler does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {

        // Returning false reports the long press as not consumed.
        return false;
    }


    /**
     * Looks up the row's views once in the constructor; bindData then runs again for each item
     * scrolled into this row, so any view a branch leaves untouched keeps the previous item's
     * state.
     */
    private class Holder extends MBABaseViewHolder<MBAVoucherItemModel> {
        private TextView vo_state;
        private TextView vo_price;
        private TextView vo_price_style;
        private TextView voTitle;
        private TextView vo_number;
        private TextView vo_number_title;
        private TextView vo_number_total;
        private ImageView voImage;
        private ConstraintLayout voucher_list;
        // 防止重复领取
        private boolean isRequest;

        public Holder(View m) {
            super(m);
            vo_state = (TextView) m.findViewById(R.id.vo_state);
            voTitle = (TextView) m.findViewById(R.id.vo_title);
            voImage = (ImageView) m.findViewById(R.id.vo_image);
            vo_number = (TextView) m.findViewById(R.id.vo_number);
            vo_number_total = (TextView) m.findViewById(R.id.vo_number_total);
            vo_price = (TextView) m.findViewById(R.id.vo_price);
            vo_price_style = (TextView) m.findViewById(R.id.vo_price_style);
            vo_number_title = (TextView) m.findViewById(R.id.vo_number_title);
            voucher_list = (ConstraintLayout) m.findViewById(R.id.voucher_list);

            // Corners are rounded once here because these views persist across rebinds.
            MBAViewUtil.setCorner(vo_state,4);
            MBAViewUtil.setCorner(voImage,4);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindData(MBAVoucherItemModel model) {
            // A null model leaves the row showing whatever was bound last.
            if (model != null) {
                // Captured as final so the click lambdas below can open this item's landpage
                // later.
                final AdModel landpage = model.getLandpage();

                voTitle.setText(model.getVoucher_range_text());
                // The total arrives as a string and is parsed as an int. For example, "50" shows
                // the remaining/total trio and "0" hides it, while a non-numeric value makes
                // parseInt throw NumberFormatException.
                if (Integer.parseInt(model.getVoucher_number()) > 0) {
                    vo_number.setVisibility(View.VISIBLE);
                    vo_number_total.setVisibility(View.VISIBLE);
                    vo_number_title.setVisibility(View.VISIBLE);
                    // A remaining count equal to the decoded constant is drawn in light grey, and
                    // any other value in wheat.
                    if (((model.getVoucher_remain_number())).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        vo_number.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_gray_light));
                    } else {
                        vo_number.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_wheat));
                    }
                    vo_number.setText(model.getVoucher_remain_number());
                    vo_number_total.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getVoucher_number());
                } else {
                    vo_number.setVisibility(View.GONE);
                    vo_number_total.setVisibility(View.GONE);
                    vo_number_title.setVisibility(View.GONE);
                }


                // A threshold equal to the decoded constant gets a fixed label; otherwise the
                // threshold is wrapped between a decoded prefix and a decoded suffix.
                if (model.getVoucher_need_price().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    vo_price_style.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    vo_price_style.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getVoucher_need_price()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                }


                vo_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // For the first discount type the price is parsed as a double and truncated by
                // intValue, so "12.9" shows "12". The second type shows the raw string, and any
                // other type leaves vo_price untouched.
                if (model.getVoucher_discount_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    double nlPrice = Double.parseDouble(model.getVoucher_price());
                    vo_price.setText(MBAViewUtil.setTextStyle(vo_price.getContext(), "" + new Double(nlPrice).intValue(), R.color.color_dan_red, 8, 14));
                } else if (model.getVoucher_discount_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    vo_price.setText(MBAViewUtil.setTextStyle2(vo_price.getContext(), model.getVoucher_price(), R.color.color_dan_red, 14, 11));
                }

                // This branch makes the button claimable; the else branch turns it into a link to
                // the landpage.
                if (model.getVoucher_user_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    vo_state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    vo_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vo_state.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_black));
                    // A voucher of the matching type gets a VIP icon on the left. Any other type
                    // gets white text on a wheat background instead.
                    if (model.getVoucher_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBAViewUtil.setDrawableLeft(vo_state, R.drawable.ic_vip);
                    } else {
                        vo_state.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_white));
                        vo_state.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),R.color.color_wheat));
                    }
                    vo_state.setEnabled(true);
                    // For the matching type, only a VIP user reaches getVoucher. A non-VIP user
                    // gets a toast, and isRequest is reset so a later tap is not blocked.
                    vo_state.setOnClickListener(view -> {
                        if (model.getVoucher_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            if (isVip) {
                                getVoucher(model);
                            } else {
                                isRequest = false;
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            getVoucher(model);
                        }
                    });
                } else {
                    // For a non-claimable state, the button is styled grey, and both the button
                    // and the whole row open the landpage captured above.
                    vo_state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    vo_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vo_state.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_gray_light));
                    vo_state.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),R.color.color_off_white));
                    vo_state.setOnClickListener(view -> {
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(landpage))
                                .click();
                    });
                    voucher_list.setOnClickListener(view -> {
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(landpage))
                                .click();
                    });
                }


            }

        }

        /**
         * Returns at once while a claim is in flight. The flag is set before the network call, so
         * a second tap during the request is ignored.
         */
        public void getVoucher(MBAVoucherItemModel model) {
            if (isRequest)
                return;
            isRequest = true;
            BeanContext.getBean(MainService.class).getVoucher(model.getVoucher_key(), new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isCache, JSONObject data) {
                    // The flag is cleared 2000 ms after success rather than immediately, so
                    // further taps within two seconds do nothing.
                    new Handler().postDelayed ( new Runnable() {
                        public void run () {
                            isRequest = false;
                        }
                    }, 2000 );
                    // Only when a decoded response field equals a decoded value does it reload the
                    // activity's data and then open the voucher's landpage; any other response
                    // changes nothing further.
                    if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        welfareActivityV2.getData();
                        AdModel landpage = model.getLandpage();
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(landpage))
                                .click();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    // Failure clears the flag at once so the user can retry, and shows the
                    // server's error text.
                    isRequest = false;
                    MBAToast.show(error);
                }
            });
        }
    }

    /**
     * The user counts as VIP if any of the three memberships reports is_vip equal to 1. For
     * example, 0, 1 and 0 give true. Each success overwrites isVip but does not rebind rows; a
     * failure leaves isVip as it was.
     */
    public void getVip() {
        BeanContext.getBean(MainService.class).userVip(new MBAUICallback<VipModel>() {
            @Override
            public void onSuccess(Boolean isCache, VipModel userVipModel) {
                if (userVipModel.getKetang_vip().getIs_vip() != 1 && userVipModel.getDoc_vip().getIs_vip() != 1 && userVipModel.getWikiaudio_vip().getIs_vip() != 1) {
                    isVip = false;
                } else {
                    isVip = true;
                }
            }

            @Override
            public void onFailure(int code, String error) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(error);
            }

        });
    }

    public void setActivity(WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }

    /**
     * Storing the model also starts the VIP query, so calling this is what eventually allows
     * VIP-type claims.
     */
    public void setWelfareitemModel(WelfareitemModel welfareitemModel) {
        this.welfareitemModel = welfareitemModel;
        getVip();
    }
}
