/*
 * Fills the recommendation area with two row kinds: view type 1 is an ad banner bound from a
 * SearchDataModel, and any other type is a header image bound from a SearchEntranceModel. Both
 * load a rounded image with a placeholder and pass taps to ClickDistributeHelper. The header
 * passes its model object, while the ad passes the model serialised to JSON after recording the
 * entrance, a custom event and a type-specific tracking call. Ad banners are sized from the screen
 * width at bind time.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SearchDataModel;
import com.garvirel.android.modules.main.app.model.SearchEntranceModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;

/**
 * Des: 搜索推荐
 */
public class SearchRecommendAdapter extends MBABaseMulAdapter {

    @Override
    protected int layoutId(int viewType) {
        // Only the literal 1 selects the ad layout; every other view type gets the header layout,
        // so this method and getViewHolder must stay in step.
        if (viewType == 1) {
            return R.layout.item_search_recommend_ad;
        } else {
            return R.layout.item_search_recommend_header;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new AdHolder(view);
        } else {
            return new HeaderHolder(view);
        }

    }

    class HeaderHolder extends MBABaseMulViewHolder<SearchEntranceModel> {
        private ImageView ivImge;

        public HeaderHolder(View itemView) {
            super(itemView);
            ivImge = itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void bindData(SearchEntranceModel moldel) {
            ImageLoader.load(moldel.getImage())
                    .placeholder(R.mipmap.bg_logo)
                    .isRound()
                    .into(ivImge);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_ENTRANCE)
                            .setDataModel(moldel)
                            .click();
                }
            });
        }
    }

    class AdHolder extends MBABaseMulViewHolder<SearchDataModel> {
        private ImageView image;

        public AdHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }

        /**
         * Sends one of three page-tracking calls when the type equals the matching fixed StringFog
         * value. A type that matches none of them sends nothing.
         */
        private void clickEvent(String type) {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickMorningPostPagee(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickDailyWordPage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickFamousSayingPage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        private void setLayoutParams(boolean isBottm) {
            // The cast requires the image's parent to be a FrameLayout; with any other parent this
            // throws ClassCastException.
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) image.getLayoutParams());
            // Width is the screen width minus 30dp, and height is one third of that width using
            // integer division. With a 1080px screen and dip2px(30) returning 90, w is 990 and the
            // height is 330.
            int w = MBADimension.getScreenWith() - MBADimension.dip2px(30);
            params.width = w;
            params.height = w / 3;
            if (isBottm) {
                params.bottomMargin = MBADimension.dip2px(15);
            }
            image.setLayoutParams(params);
        }

        @Override
        public void bindData(SearchDataModel model) {
            // Only the row at the last position of the whole data list gets the extra bottom
            // margin; with four items at positions 0 to 3, that is position 3.
            setLayoutParams(getLayoutPosition() == getDataList().size() - 1);
            ImageLoader.load(model.getImage())
                    .placeholder(R.mipmap.bg_logo)
                    .isRound()
                    .into(image);
            itemView.setOnClickListener(v -> {
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickEvent(model.getType());
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.SEARCH_DATA)
                        .setDataModel(MBAJsonUtils.objectToString(model))
                        .click();
            });
        }
    }

}
