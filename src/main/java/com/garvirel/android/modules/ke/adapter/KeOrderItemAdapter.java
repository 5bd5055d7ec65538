/*
 * Binds order line items showing an image, an optional SKU name, a title, a price, a quantity and
 * optional tags. bindData chooses between three price forms. When the bean count is positive, it
 * shows the money amount together with the bean count, or the bean count alone when the unit
 * amount is zero. Any other item shows the money amount alone. Each optional view is shown or
 * hidden explicitly on every bind, so recycled rows do not keep the previous item's state.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class KeOrderItemAdapter extends MBABaseAdapter<OrderModel.ItemsEntity> {


    public String searchText;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_order_item;
    }

    private class Holder extends MBABaseViewHolder<OrderModel.ItemsEntity> {
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvSkuName;
        private ImageView ivImage;
        private KeTagFlowLayout id_flowlayout;
        public Holder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = view.findViewById(R.id.tv_count);
            tvSkuName = view.findViewById(R.id.tv_sku_name);
            ivImage = view.findViewById(R.id.iv_image);
            id_flowlayout = view.findViewById(R.id.id_flowlayout);
        }

        @Override
        protected void bindData(OrderModel.ItemsEntity model) {
            // A null model returns early and leaves the row showing whatever it last displayed.
            if (model == null) return;

            // An empty image URL sets the default drawable directly instead of starting a load.
            if (TextUtils.isEmpty(model.getImg())) {
                ivImage.setImageResource(R.drawable.topic_default_news_symbol);
            } else {
                ImageLoader.load(model.getImg()).placeholder(R.drawable.topic_default_news_symbol).isRound().into(ivImage);
            }
            // The SKU view is made visible again in the other branch because a recycled row may
            // have hidden it.
            if (MBAStringUtils.isEmpty(model.getSku_name())){
                tvSkuName.setVisibility(View.GONE);
            }else {
                tvSkuName.setText(model.getSku_name());
                tvSkuName.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(model.getTitle());

            // Items payable with beans show the bean price, alone or next to the money price
            if (!MBAStringUtils.isEmpty(model.getBean_count())&& Integer.parseInt(model.getBean_count()) > 0){
                // The isEmpty check runs first, so parseInt is never reached for an empty bean
                // count. A count of "0" falls through to the money-only branch.
                String bean_count = model.getBean_count();
                // With unit amount "12" and bean count "20", the money amount, a separator string,
                // the bean count and a suffix are joined and styled with main_color at sizes 11
                // and 14. With unit amount "0", only the bean count and its suffix show, unstyled.
                if (!MBAStringUtils.stringIsZero(model.getUnit_amount())){
                    String unitAmount = model.getUnit_amount();
                    String price = unitAmount + StringFog.decrypt(new byte[]{}, new byte[]{}) + bean_count + StringFog.decrypt(new byte[]{}, new byte[]{});
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), price, R.color.main_color, 11, 14));
                }else {
                    String price = bean_count + StringFog.decrypt(new byte[]{}, new byte[]{});
                    tvPrice.setText(price);
                }
            }else {
                // Items without beans show only the money amount, styled the same way as the
                // combined form.
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), model.getUnit_amount(), R.color.main_color, 11, 14));
            }
            // The quantity is shown as a fixed prefix string followed by getNumber().
            tvCount.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getNumber());
            // The tag layout is visible only for a non-null, non-empty tag list and is GONE
            // otherwise, so rows without tags take no space for it.
            if (model.getTag_infos() != null && model.getTag_infos().size() > 0) {
                id_flowlayout.setVisibility(View.VISIBLE);
                id_flowlayout.setAdapter(model.getTag_infos());
            } else {
                id_flowlayout.setVisibility(View.GONE);
            }
        }
    }
}
