/*
 * Fills a grid of entrance tiles from PublicConverModel.DataBeanX items, each showing a title and
 * an image. A tap records two click events, stores the item's data through MbaApp.setFromSource,
 * and then passes the whole item to ClickDistributeHelper as JSON with the COURSE_ENTRANCE data
 * type.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBAGridItemView;

public class EntranceAdapter extends MBABaseAdapter<PublicConverModel.DataBeanX> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new EntranceHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493351;
    }

    class EntranceHolder extends MBABaseViewHolder<PublicConverModel.DataBeanX> {

        MBAGridItemView gridItemView;

        public EntranceHolder(View itemView) {
            super(itemView);

            gridItemView = itemView.findViewById(R.id.gridItemView);
            // Set once in the constructor, since the text size does not depend on the bound item.
            gridItemView.setTextSize(13f);
        }

        @Override
        public void bindData(PublicConverModel.DataBeanX model) {

            gridItemView.setTitle(model.getTitle());
            ImageLoader.load(model.getImage()).placeholder(2131230905).into(gridItemView.getIvIcon());

            // A new listener is attached on every bind so that it captures the item now shown, not
            // the one this recycled view held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickEntrance(model.getTitle());
                    // Runs before the dispatch below, so the app-wide source value is already
                    // updated when click() is called.
                    setFromSource(model);
                    // The model is serialized with MBAJsonUtils rather than passed as an object.
                    // The dispatcher receives a JSON string together with the data type.
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_ENTRANCE)
                            .setDataModel(MBAJsonUtils.objectToString(model)).click();

                }
            });
        }

        /**
         * Copies the item's data field into the app-wide source value held by MbaApp.
         */
        private void setFromSource(PublicConverModel.DataBeanX dataBean) {

            MbaApp.setFromSource(dataBean.getData());
        }

    }

}
