/*
 * Lists SmartBeanListModel goods in two layouts chosen by view type. Type 0 builds Holder with
 * description, paid count and a shadow view, and any other type builds the compact Holder1. Both
 * holders format the price the same way from the goods price and bean count. Both route a tap
 * through itemClick, which logs an event and opens a fixed route with the goods URL. The public
 * isFromMallList flag, also settable through setFromMallList, affects only Holder rows.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class SmartBeanListAdapter extends MBABaseMulAdapter {

    /**
     * Read at bind time, so a change shows only after rows bind again; Holder1 ignores it.
     */
    public boolean isFromMallList;

    /**
     * Shared by both holders so tap handling stays the same in both layouts.
     */
    private void itemClick(SmartBeanListModel model) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getGoods_url());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    private class Holder extends MBABaseMulViewHolder<SmartBeanListModel> {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvPrice;
        private TextView tvNum;
        private View vShadow;

        @Override
        public void bindData(SmartBeanListModel model) {
            ImageLoader.load(model.getGoods_image()).isRound(4).into(ivImage);
            tvTitle.setText(model.getGoods_name());
            // A zero bean count shows only the styled price. A zero price with beans shows the
            // count plus a fixed suffix, unstyled. Two non-zero values show price, a fixed joiner,
            // count and suffix as one styled text. What counts as zero is decided by stringIsZero.
            if (MBAStringUtils.stringIsZero(model.getGoods_bean_count())) {
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), model.getGoods_price(), R.color.c_D72723, 12, 18));
            } else {
                if (MBAStringUtils.stringIsZero(model.getGoods_price())) {
                    tvPrice.setText(model.getGoods_bean_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), model.getGoods_price() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getGoods_bean_count() + StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.c_D72723, 12, 18));
                }
            }
            itemView.setOnClickListener(view -> itemClick(model));
            tvContent.setText(model.getGoods_description());
            if (isFromMallList) {
                tvNum.setVisibility(View.GONE);
                // Margins are set only in this branch; the other branch leaves the row's existing
                // margins as they are.
                setLinnerNormalMargin(itemView, 0, 0, 0, 12);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(model.getGoods_paid_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }


        public Holder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvPrice = view.findViewById(R.id.tv_price);
            tvNum = view.findViewById(R.id.tv_num);
            vShadow = view.findViewById(R.id.v_shadow);
            // The shadow colour does not depend on the item, so it is set once when the holder is
            // created.
            GradientDrawableHelper.whit(vShadow).setColor(R.color.c_21000000);
        }
    }

    private class Holder1 extends MBABaseMulViewHolder<SmartBeanListModel> {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvPrice;

        @Override
        public void bindData(SmartBeanListModel model) {
            ImageLoader.load(model.getGoods_image()).isRound(8).into(ivImage);
            tvTitle.setText(model.getGoods_name());
            if (MBAStringUtils.stringIsZero(model.getGoods_bean_count())) {
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), model.getGoods_price(), R.color.c_D72723, 12, 18));
            } else {
                if (MBAStringUtils.stringIsZero(model.getGoods_price())) {
                    tvPrice.setText(model.getGoods_bean_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), model.getGoods_price() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getGoods_bean_count() + StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.c_D72723, 12, 18));
                }
            }
            // Same price rules and tap handling as Holder, with no description, paid count or
            // margin changes.
            itemView.setOnClickListener(view -> itemClick(model));
        }


        public Holder1(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // getViewHolder and layoutId must split viewType the same way, with 0 against every other
        // value; otherwise a holder would look up ids its layout lacks.
        if (viewType == 0) {
            return new Holder(view);
        } else {
            return new Holder1(view);
        }
    }

    @Override
    protected int layoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_smart_bean_list;
        } else {
            return R.layout.item_smart_bean_list_1;
        }
    }

    public void setFromMallList(boolean fromMallList) {
        isFromMallList = fromMallList;
    }
}
