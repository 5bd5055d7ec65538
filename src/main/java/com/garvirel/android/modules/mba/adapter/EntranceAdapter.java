/*
 * Binds entrance entries to rows of the item_entrance layout and turns a tap on a row into an
 * ad-style click. The base adapter asks layoutId for the row layout and getViewHolder for a Holder
 * that caches the views. Each bindData resizes and recolors the row, shows the title and image,
 * and installs a click listener. On a tap, the model's type, data and title are copied into a new
 * AdModel and handed to the shared ClickDistributeHelper with DataType.AD_DATA.
 */
package com.garvirel.android.modules.mba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.mba.model.MbaAppEntranceModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;

public class EntranceAdapter extends MBABaseAdapter<MbaAppEntranceModel> {

    private String type;

    @Override
    protected int layoutId() {
        return R.layout.item_entrance;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View sourceView) {
        return new Holder(sourceView);
    }

    public void setType(String type) {
        this.type = type;
    }

    private class Holder extends MBABaseViewHolder<MbaAppEntranceModel> {

        private LinearLayout llCategory;
        private TextView title;
        private ImageView icon;

        public Holder(View view) {
            super(view);

            icon = view.findViewById(R.id.item_entrance_image);
            title = view.findViewById(R.id.item_entrance_title);
            llCategory = view.findViewById(R.id.item_recommend_category);
        }

        @Override
        protected void bindData(MbaAppEntranceModel model) {
            // The cast requires the icon's parent in item_entrance to be a LinearLayout; with any
            // other parent it throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            lp.width = (int) MBADimension.dip2px(44);
            lp.height = (int) MBADimension.dip2px(44);
            icon.setLayoutParams(lp);

            // The colors are set on every bind, so a recycled row always gets the same background
            // and title color.
            llCategory.setBackgroundColor(ContextCompat.getColor(llCategory.getContext(), R.color.pink_color_light_bg));
            title.setTextColor(ContextCompat.getColor(title.getContext(),R.color.gray_color));
            title.setText(model.getTitle());
            ImageLoader.load(model.getImage()).into(icon);

            // A new listener is made on each bind so it captures this bind's model; a recycled row
            // opens its current item.
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type, data and title are copied, so the image plays no part in where
                    // the click leads.
                    AdModel adModel = new AdModel();
                    adModel.setType(model.getType());
                    adModel.setData(model.getData());
                    adModel.setTitle(model.getTitle());

                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(adModel)
                            .click();
                }
            });
        }
    }
}
