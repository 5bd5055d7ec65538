/*
 * Lists courses in a free-zone grid. Each row shows a logo, a learn count, a title, a price area
 * and a coupon badge. The price area depends on whether a VIP price exists and whether the coupon
 * flag is 1. A tap logs a detail-page click and builds a parameter map from the item's params and
 * cid. open then adds an integer code for three known type strings before routing through
 * MBARouterManager.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class FreeZoneAdapter extends MBABaseAdapter<KeListModel> {

    private int type;

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new KeListHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493431;
    }

    public void setType(int type){
        this.type = type;
    }
    class KeListHolder extends MBABaseViewHolder<KeListModel> {

        private ImageView ivLogo;
        private ImageView ivVip;
        private TextView tvStudyTime;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvVipPrice;
        private ImageView ivCoupon;

        private KeListHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            ivVip = itemView.findViewById(R.id.ivVip);
            tvStudyTime = itemView.findViewById(R.id.tvStudyTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvVipPrice = itemView.findViewById(R.id.tvVipPrice);
            ivCoupon = itemView.findViewById(R.id.ivCoupon);
        }

        @Override
        public void bindData(KeListModel model) {

            // Prefers the square logo and falls back to the plain logo only when the square one is
            // null or empty.
            if (TextUtils.isEmpty(model.getSquare_logo())){
                ImageLoader.load(model.getLogo()).placeholder(2131232149).isRoundNew().into(ivLogo);
            }else {
                ImageLoader.load(model.getSquare_logo()).placeholder(2131232149).isRoundNew().into(ivLogo);
            }
            tvStudyTime.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitle.setText(model.getTitle());



            // Without a VIP price the VIP badge is hidden. With a coupon, the current price is
            // highlighted and the original price is also shown. Without a coupon, a zero price
            // becomes fixed text and the original price is hidden.
            if (TextUtils.isEmpty(model.getVip_price())) {
                ivVip.setVisibility(View.GONE);
                if (model.getExist_coupon() == 1) {
                    // Uses the same styling and colors as the VIP branch below, so coupon rows
                    // look like VIP rows but without the badge.
                    tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131099866, 11, 18));
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), 2131099747, 11, 14));
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    // stringIsZero picks the fixed text for a zero price; any other price is
                    // formatted with numFormatZero and a separate color.
                    if (MBAStringUtils.stringIsZero(model.getPrice())) {
                        tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131099664, 11, 18));
                    }
                    tvPrice.setVisibility(View.GONE);
                }
            } else {
                // tvVipPrice shows getPrice here, not getVip_price; the VIP state shows only
                // through the badge and the visible original price.
                ivVip.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131099866, 11, 18));
                tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), 2131099747, 11, 14));
            }

            // The coupon badge is set independently of the price branch, so a coupon row shows it
            // whether or not a VIP price exists.
            if (model.getExist_coupon() == 1){
                ivCoupon.setVisibility(View.VISIBLE);
            }else {
                ivCoupon.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chooses the event label by reading tvPrice's current text, so the result
                    // depends on what the last bindData wrote to that view, including hidden rows.
                    // Both branches call the same method and differ only in the label.
                    if (TextUtils.equals(tvPrice.getText().toString(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    // A null or empty params string adds nothing and skips the source update, but
                    // cid is still added below.
                    String params = model.getParams();
                    Map<String, Object> map = new HashMap<>();
                    if (!TextUtils.isEmpty(params)) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        // Only params containing a fixed substring are parsed as JSON, and one of
                        // their fields becomes the app-wide source value.
                        if (params.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            MbaApp.setFromSource(MBAJsonUtils.toJSONObject(params).getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                    }

                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCid());
                    // The row's type string decides the extra code that open adds to the map.
                    open(map,model.getType());
                }
            });
        }

        /**
         * Compares type with three fixed strings in order and stores 1, 2 or 3 under one fixed
         * key. For example, a type matching the second string adds 2. An unmatched or null type
         * adds no code, but the route is still opened with the map as it is.
         */
        private void open(Map<String, Object> map, String type) {
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }

    }

}
