/*
 * Binds each SecondKillDataListModel item to a row with a logo, title, two price texts and a
 * status label, and wires a tap on the row to open either a routed page or the item's landingpage.
 * The adapter holds one shared isNowQiang value, set through setNowQiang, which every holder reads
 * in bindData to choose the status label's text and enabled state. setNowQiang does not refresh
 * the list, so it should be set before rows bind. A tap logs an event and navigates, then records
 * an entrance and, when present, the item's params as the source.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.model.SecondKillDataListModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class SecondKillDataListAdapter extends MBABaseAdapter<SecondKillDataListModel> {

    /**
     * Compared with a fixed constant in bindData; null or any other value gives the second label
     * text and a disabled status view.
     */
    private String isNowQiang;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new SecondDataHolder(view);
    }

    /**
     * No refresh happens here, so rows already on screen keep their old label until they are bound
     * again.
     */
    public void setNowQiang(String is) {
        isNowQiang = is;
    }

    private class SecondDataHolder extends MBABaseViewHolder<SecondKillDataListModel> {
        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvNowQiang;
        private TextView tvSecondPrice;
        private TextView tvOriginPrice;

        private SecondDataHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNowQiang = view.findViewById(R.id.tv_now_qiang);
            tvSecondPrice = view.findViewById(R.id.tv_second_price);
            tvOriginPrice = view.findViewById(R.id.tv_origin_price);
        }


        @Override
        protected void bindData(SecondKillDataListModel model) {
            setLastMarginBottom1(itemView, 0, 16, 16, 12, 16);
            // The square logo wins whenever it is non-empty; TextUtils.isEmpty treats null and ""
            // alike, so either one falls back to the plain logo with the same placeholder and
            // rounding.
            if (TextUtils.isEmpty(model.getSquare_logo())) {
                ImageLoader.load(model.getLogo()).placeholder(R.mipmap.ic_mba).isRoundNew(8).into(ivLogo);
            } else {
                ImageLoader.load(model.getSquare_logo()).placeholder(R.mipmap.ic_mba).isRoundNew(8).into(ivLogo);
            }
            tvTitle.setText(model.getTitle());
            // When the price type equals a fixed constant, the price is run through numFormat, a
            // fixed unit is appended, and both price views show that same value with different
            // styling. Otherwise the price and original price are shown as given.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getPrice_type())) {
                String unit = StringFog.decrypt(new byte[]{}, new byte[]{});
                String s = MBAStringUtils.numFormat(0, model.getPrice());
                tvSecondPrice.setText(MBAViewUtil.setTextStyle2(tvSecondPrice.getContext(), s, unit, R.color.c_D72723, R.color.c_D72723, 16, 11));
                tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvSecondPrice.getContext(), s + unit, R.color.c_663333, 14, 11, false));
            } else {
                tvSecondPrice.setText(MBAViewUtil.setTextStyle(tvSecondPrice.getContext(),
                        model.getPrice(), R.color.c_D72723, 11, 16));
                tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvSecondPrice.getContext(), model.getOriginal_price(),
                        R.color.c_663333, 11, 14));
            }
            // TextUtils.equals is null-safe, so an unset isNowQiang takes the else branch instead
            // of throwing.
            if (TextUtils.equals(isNowQiang, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvNowQiang.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvNowQiang.setEnabled(true);
            } else {
                tvNowQiang.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvNowQiang.setEnabled(false);
            }
            // The logo background drawable depends only on whether isCourse accepts the item's
            // type.
            if (MBAStringUtils.isCourse(model.getType())) {
                ivLogo.setBackground(ContextCompat.getDrawable(ivLogo.getContext(), R.drawable.shape_60df0f_top_left_6));
            } else {
                ivLogo.setBackground(ContextCompat.getDrawable(ivLogo.getContext(), R.drawable.shape_00a0e9_top_left_6));
            }

            // A new listener replaces the one from the row's previous item on every bind, so a tap
            // always acts on the model bound now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // With no landingpage, the item opens through the router with its cid and a
                    // course type derived from its type. Otherwise the landingpage object is
                    // serialised to JSON and handed to ClickDistributeHelper as ad data.
                    if (model.getLandingpage() == null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCid());
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(model.getType()));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString
                                (model.getLandingpage())).click();
                    }
                    // Runs after navigation in both branches. The source is written only when
                    // params is non-null, so an item without params leaves the previous source in
                    // place.
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    SecondKillDataListModel.ParamsEntity paramsEntity = model.getParams();
                    if (paramsEntity != null) {
                        MbaApp.setFromSource(MBAJsonUtils.objectToString(paramsEntity));
                    }
                }
            });
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_second_data_list;
    }
}
