/*
 * Binds channel category entries, each an icon and a title, whose look and click action depend on
 * the type string set through setType. The type is matched against fixed constants at bind time,
 * for size, background and colour, and again at click time. One type opens a router page with two
 * fixed parameters, and every other type sends the entry's landing ad through
 * ClickDistributeHelper.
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

public class WikiAudioEntranceAdapter extends MBABaseAdapter<ChannelCategoryModel> {
    /**
     * Read on each bind and each click, so setType should come before the list binds; a null type
     * matches neither constant and takes the default styling.
     */
    private String type;
    public void setType(String type) {
        this.type = type;
    }
    @Override
    protected int layoutId() {
        return 2131493171;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<ChannelCategoryModel> {
        private ImageView icon;
        private TextView title;
        private LinearLayout llCategory;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_category_icon);
            title = itemView.findViewById(R.id.tv_category_title);
            llCategory = itemView.findViewById(R.id.ll_category);
        }

        @Override
        protected void bindData(ChannelCategoryModel model) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Padding is reset to zero on every bind so the background drawable alone sets the
            // spacing.
            llCategory.setPadding(0,0,0,0);
            // The first type gives 36dp icons, the second 44dp with a different background and
            // title colour, and any other type 28dp with the first type's background and colour.
            if (TextUtils.equals(type, StringFog.decrypt(new byte[]{},new byte[]{}))) {
                layoutParams.width = MBADimension.dip2px(36);
                layoutParams.height = MBADimension.dip2px(36);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(),2131230954));
                title.setTextColor(ContextCompat.getColor(title.getContext(),2131099816));
            }else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{},new byte[]{}))) {
                layoutParams.width = MBADimension.dip2px(44);
                layoutParams.height = MBADimension.dip2px(44);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(),2131100339));
                title.setTextColor(ContextCompat.getColor(title.getContext(),2131099698));
            }else {
                layoutParams.width = MBADimension.dip2px(28);
                layoutParams.height = MBADimension.dip2px(28);
                llCategory.setBackground(ContextCompat.getDrawable(llCategory.getContext(),2131230954));
                title.setTextColor(ContextCompat.getColor(title.getContext(),2131099816));
            }
            // The changed params are set back on the icon so the new size is laid out.
            icon.setLayoutParams(layoutParams);
            title.setText(model.getTitle());
            ImageLoader.load(model.getImage()).into(icon);
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so a later setType changes the
                    // action even before a rebind.
                    if (TextUtils.equals(type, StringFog.decrypt(new byte[]{},new byte[]{}))) {

                        Map<String, Object> map=new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
                        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},new byte[]{}),map);
                    }else {
                        // Every type except the first, the 44dp one included, dispatches the
                        // entry's landing page as AD_DATA; the click helper then handles the
                        // AdModel.
                        AdModel model2=model.getLandpage();
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(model2).click();
                    }
                }
            });
        }
    }
}
