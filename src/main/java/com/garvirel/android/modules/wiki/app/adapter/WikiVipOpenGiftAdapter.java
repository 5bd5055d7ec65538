/*
 * Binds a list of WikiVipGiftModel entries into item views that show an image, a title, an
 * optional type tag and two price lines. The adapter supplies the row layout and creates one
 * Holder per row. Each Holder looks up its views and styles the status and type labels once, when
 * it is constructed. bindData then fills those views from each model as rows are bound, and it
 * chooses how to show the original price from whether the price string counts as zero and from the
 * model's price type.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.WikiVipGiftModel;

/**
 * 功能：Wiki VIP系列中领取权益图标
 */
public class WikiVipOpenGiftAdapter extends MBABaseAdapter<WikiVipGiftModel> {

    @Override
    protected int layoutId() {
        return 2131493574;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Holds the view references found once in the constructor, so that bindData, which runs on
     * every rebind, only updates content.
     */
    private class Holder extends MBABaseViewHolder<WikiVipGiftModel> {
        private ImageView ivImage;
        private TextView tvStatus;
        private TextView tvTitle;
        private TextView tvType;
        private TextView tvPrice;
        private TextView tvOriginPrice;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559);
            tvStatus = itemView.findViewById(2131300017);
            tvTitle = itemView.findViewById(2131300061);
            tvType = itemView.findViewById(2131300093);
            tvPrice = itemView.findViewById(2131299912);
            tvOriginPrice = itemView.findViewById(2131299855);

            // Background shapes are built once per holder rather than on each bind. The status
            // label gets a 4dp radius on the first and last of the four corner arguments and 0 on
            // the middle two. The type label gets 2dp on every corner plus a stroke one unit wide.
            GradientDrawableHelper.whit(tvStatus)
                    .setCornerRadius(MBADimension.dip2px(4.0F), 0.0F, 0.0F, MBADimension.dip2px(4.0F))
                    .setColor(2131099866);
            GradientDrawableHelper.whit(tvType).setCornerRadius(MBADimension.dip2px(2.0F))
                    .setStroke(1, 2131099722)
                    .setColor(2131099678);
        }

        @Override
        protected void bindData(final WikiVipGiftModel data) {
            // A null model returns early without clearing anything, so the row keeps whatever a
            // previous bind put into it.
            if (data == null) {
                return;
            }
            ImageLoader.load(data.getImg()).isRoundNew().into(ivImage);

            tvTitle.setText(data.getTitle());

            // GONE removes the type tag from the layout, so an empty typeShow leaves no blank gap
            // beside the title.
            if (MBAStringUtils.isEmpty(data.getTypeShow())) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(data.getTypeShow());
            }

            // The price label is given the same styled text on every bind; nothing in the model
            // changes it.
            tvPrice.setText(
                    MBAViewUtil.setTextStyle(tvPrice.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099866, 11, 18));

            // INVISIBLE rather than GONE keeps the space of the original-price line, so a row
            // whose price counts as zero has the same height as one that shows a price.
            if (MBAStringUtils.stringIsZero(data.getPrice())) {
                tvOriginPrice.setVisibility(View.INVISIBLE);
            } else {
                tvOriginPrice.setVisibility(View.VISIBLE);
                // When priceType equals the decoded constant, a decoded suffix is appended to the
                // price and the six-argument setTextStyle1 overload is called with false. Any
                // other price type shows the plain price through the five-argument overload.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getPriceType())) {
                    tvOriginPrice.setText(
                            MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(),
                                    data.getPrice() + StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099747, 12,
                                    12, false));
                } else {
                    tvOriginPrice.setText(
                            MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(),
                                    data.getPrice(), 2131099747, 12,
                                    12));
                }
            }
        }
    }

}
