/*
 * Binds a list of ad models to rows that each show the ad's image. A tap hands the ad to the click
 * dispatcher and then records an ad event. MBABaseAdapter creates one Holder per row through
 * getViewHolder, and bindData then fills that row from its AdModel.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;

public class MyAdAdapter extends MBABaseAdapter<AdModel> {

    @Override
    protected int layoutId() {
        return 2131493462;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new Holder(v);
    }

    private class Holder extends MBABaseViewHolder<AdModel> {
        private ImageView ivImage;

        public Holder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so each bind only reuses it.
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }

        @Override
        protected void bindData(final AdModel adModel) {
            ImageLoader.load(adModel.getImage()).into(ivImage);
            // The listener is replaced on every bind, so a recycled row never keeps the click
            // handler of the ad it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound ad is serialized to JSON and dispatched as AD_DATA through the
                    // shared helper instance before the event is logged under the ad's key.
                    // adModel is final, so each listener keeps the model its row was bound with.
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click();
                    AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

}
