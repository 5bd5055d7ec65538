/*
 * Binds RecommendModel entries to share-option cells showing an icon, a title and an optional
 * recommend badge. Each cell's horizontal margin is chosen from the item's recommend flag, the
 * invite mode and the list size.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class ShareItemAdapter extends MBABaseAdapter<RecommendModel> {

    /**
     * Set through isInvite before binding; it changes the layout only for items that are not
     * recommended.
     */
    private boolean isInvite;

    public void isInvite(boolean is) {
        this.isInvite = is;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<RecommendModel> {
        private ImageView ivImg;
        private TextView tvType;
        private TextView tvRecommend;

        public Holder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
            tvType = view.findViewById(R.id.tv_type);
            tvRecommend = view.findViewById(R.id.tv_recommend);
        }

        @Override
        protected void bindData(RecommendModel model) {
            ivImg.setImageResource(model.getResId());
            tvType.setText(model.getTitle());
            // Recommended items always take a margin of 20 and show a badge coloured with three
            // 7dp corners and one square corner, whatever the invite mode.
            if (model.isRecommend()) {
                setLinnerHorizontalMargin(itemView, 20, true);
                tvRecommend.setVisibility(View.VISIBLE);
                GradientDrawableHelper.whit(tvRecommend).setColor(R.color.c_E57603)
                        .setCornerRadius(MBADimension.dip2px(7), MBADimension.dip2px(7), 0, MBADimension.dip2px(7));
            } else {
                if (isInvite) {
                    setLastMargin(itemView, 0, 40, 40, 0);
                    tvRecommend.setVisibility(View.GONE);
                } else {
                    // By list size: more than 5 items gives 20, exactly 4 gives 40, and any other
                    // size, 5 included, gives 25.
                    if (getDataList().size() > 5) {
                        setLinnerHorizontalMargin(itemView, 20, false);
                    } else if (getDataList().size() == 4) {
                        setLinnerHorizontalMargin(itemView, 40, false);
                    } else {
                        setLinnerHorizontalMargin(itemView, 25, false);
                    }
                    tvRecommend.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_share_type;
    }
}
