/*
 * Binds the individual service cells of a service map, each showing the service icon, its name and
 * an optional bubble label. A tap records the entrance, logs a click event, sends a statistic
 * request to MainService, and passes the serialized AdModel to the click distributor. A flag set
 * through type chooses between the full-map screen and the home-page module. That flag changes the
 * cell padding and which click event is logged. HomeServiceMapListAdapter creates one of these per
 * category row and sets the flag before handing it the row's items.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;

public class HomeServiceMapItemAdapter extends MBABaseAdapter<AdModel> {
    /**
     * The flag is read when a cell binds and again when it is tapped, so changing it affects taps
     * on rows that are already bound.
     */
    private boolean isALlMap; // 是否是全部地图；

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.service_item_home_service_map_item;
    }

    /**
     * 1. 全部地图
     * 2. 首页模块
     */
    public void type(boolean isALlMap) {
        this.isALlMap = isALlMap;
    }

    private class Holder extends MBABaseViewHolder<AdModel> {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvTip;
        /**
         * Holds the last bound model so serviceMapStat can read its service id without taking a
         * parameter.
         */
        private AdModel adModel;
        private ConstraintLayout clParent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTip = itemView.findViewById(R.id.tv_tip);
            clParent = itemView.findViewById(R.id.cl_parent);
        }


        @Override
        protected void bindData(AdModel adModel) {
            // On a null entry the row keeps whatever it showed before, including its old click
            // listener.
            if (adModel == null) {
                return;
            }
            this.adModel = adModel;
            ImageLoader.load(adModel.getService_icon()).placeholder(R.mipmap.icon_place_holderr_big).into(ivIcon);
            tvTitle.setText(adModel.getService_name());
            if (TextUtils.isEmpty(adModel.getService_bubble())) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(adModel.getService_bubble());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTip.getLayoutParams();
                // Labels longer than three characters use 8sp and shorter ones use 9sp; for
                // example, a two-character bubble stays at 9sp and a four-character bubble drops
                // to 8sp.
                if (adModel.getService_bubble().length() > 3) {
                    tvTip.setTextSize(8);
                } else {
                    tvTip.setTextSize(9);
                }
                tvTip.setLayoutParams(layoutParams);
            }

            // In full-map mode each cell gets 8dp of padding above and below. Nothing resets that
            // padding when the flag is false.
            if (isALlMap) {
                clParent.setPadding(0, MBADimension.dip2px(8), 0, MBADimension.dip2px(8));
            }

            itemView.setOnClickListener(v -> {
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // 进入地图
                if (isALlMap) {
                    ClickEventHelper.serviceMapEntrance(adModel.getService_name());
                } else {
                    ClickEventHelper.serviceHomeMapEntrance(adModel.getService_name());
                }
                // 走操作分发器
                String action = MBAJsonUtils.objectToString(adModel);
                // Both callbacks of the statistic request are empty, so its result is ignored and
                // the distributor call below still runs.
                serviceMapStat();
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                    .setDataModel(action).click();
            });
        }

        private void serviceMapStat() {
            // Reads the stored adModel, so it reports the service this holder last bound.
            BeanContext.getBean(MainService.class).serviceMapStat(StringFog.decrypt(new byte[]{}, new byte[]{}),
                adModel.getService_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean ret, JSONObject localData) {
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });

        }
    }
}
