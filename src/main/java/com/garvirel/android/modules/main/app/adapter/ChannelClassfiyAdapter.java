/*
 * Shows channel categories as icon-and-title tiles whose look and tap action depend on the
 * adapter-wide type string. bindData gives the icon a size of 36dp or 44dp for the two recognized
 * type values and 28dp otherwise, sets a matching background and title color, and then loads the
 * image. A tap either opens a fixed route through MBARouterManager with a two-entry parameter map,
 * or passes the tile's landing-page AdModel to ClickDistributeHelper as AD_DATA. setType does not
 * refresh, so tiles already bound keep their old style until they are bound again.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

public class ChannelClassfiyAdapter extends MBABaseAdapter<ChannelCategoryModel> {
    /**
     * Compared with TextUtils.equals, which accepts null, so an unset type falls through to the
     * default 28dp style.
     */
    private String type;
    @Override
    protected int layoutId() {
        return R.layout.item_channel_classify;
    }
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setType(String type) {
        this.type = type;
    }

    private class Holder extends MBABaseViewHolder<ChannelCategoryModel> {
        private ImageView icon;
        private TextView title;
        private LinearLayout llCategory;
        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            llCategory = itemView.findViewById(R.id.ll_category);
        }
        @Override
        protected void bindData(ChannelCategoryModel model) {
            // The icon's existing params are edited in place and reapplied below, which requires
            // the icon's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Padding is cleared on every bind, so a recycled tile starts from zero padding
            // whatever branch styled it before.
            llCategory.setPadding(0,0,0,0);
            if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // dip2px turns the 36dp size into pixels for the screen density; width and height
                // match, so the icon stays square.
                layoutParams.width = MBADimension.dip2px(36);
                layoutParams.height = MBADimension.dip2px(36);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(), R.drawable.bg_rec_gray_1));
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.grade_gray));
            } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                layoutParams.width = MBADimension.dip2px(44);
                layoutParams.height = MBADimension.dip2px(44);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(), 2131100339));
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.grade_red_2));
            } else {
                layoutParams.width = MBADimension.dip2px(28);
                layoutParams.height = MBADimension.dip2px(28);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(), R.drawable.bg_rec_gray_1));
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.grade_gray));
            }
            // Reapplying the edited params makes the new size take effect on the next layout pass.
            icon.setLayoutParams(layoutParams);
            title.setText(model.getTitle());
            ImageLoader.load(model.getImage()) .into(icon);
            // A new listener is set on each bind and captures the current model, while type is
            // read at tap time, so a later setType changes where a tap goes even without a rebind.
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this branch the tile's model is ignored, so every tile opens the same
                    // route with the same parameters.
                    if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        Map<String,Object> map=new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else {
                        // Any other type sends this tile's own landing page through the shared
                        // click handler.
                        AdModel landpage = model.getLandpage();
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(landpage)
                                .click();
                    }

                }
            });
        }
    }
}
