/*
 * Shows category cells, each with a title and an image loaded from the model. Tapping a cell
 * passes that category's landing-page ad model to ClickDistributeHelper, tagged as AD_DATA, for
 * dispatch.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

/**
 * book 分类适配器
 */
public class DocChannelClassfiyAdapter extends MBABaseAdapter<ChannelCategoryModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_book_classify;
    }

    private class Holder extends MBABaseViewHolder<ChannelCategoryModel> {
        private ImageView icon;
        private TextView title;
        private LinearLayout llCategory;

        public Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_category);
            title = (TextView) itemView.findViewById(R.id.tv_book_title);
            llCategory = (LinearLayout) itemView.findViewById(R.id.item_category);
        }

        @Override
        protected void bindData(final ChannelCategoryModel model) {
            title.setText(model.getTitle());
            // The image is loaded by ImageLoader from the model's image value into the icon view.
            ImageLoader.load(model.getImage()).into(icon);
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The landing page is read at tap time from the model captured when this cell
                    // was bound.
                    AdModel adModel = model.getLandpage();
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();
                }
            });
        }
    }
}
