/*
 * Shows a list of gift entries, each with a rounded image, a title and a type label drawn as a
 * small bordered badge. Tapping a row serializes the entry's page object to JSON and dispatches it
 * as ad data through the shared click helper. The flag set by setForbitClick is read inside
 * bindData, so it affects only rows bound after it changes.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.WikiVipGiftModel;

public class OrderDetailGiftAdapter extends MBABaseAdapter<WikiVipGiftModel> {

    /**
     * When true, bindData returns before attaching the row click listener, so image and text still
     * show.
     */
    private boolean forbid;
    @Override
    protected int layoutId() {
        return 2131493575;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Only stores the flag and triggers no redraw; rows already on screen keep whatever listener
     * they were bound with.
     */
    public void setForbitClick(boolean forbid) {
        this.forbid = forbid;
    }

    private class Holder extends MBABaseViewHolder<WikiVipGiftModel> {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvType;

        public Holder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);

            // Badge styling does not depend on the item, so it is applied once per holder here
            // rather than on every bind: a 2dp corner radius, a stroke of width 1 and a fill
            // colour.
            GradientDrawableHelper.whit(tvType)
                    .setCornerRadius(MBADimension.dip2px(2))
                    .setStroke(1, 2131099722)
                    .setColor(2131099678);
        }


        @Override
        protected void bindData(final WikiVipGiftModel model) {
            ImageLoader.load(model.getImg())
                    .placeholder(2131232149)
                    .isRoundNew()
                    .into(ivImage);
            tvTitle.setText(model.getTitle());
            tvType.setText(model.getTypeShow());
            if(forbid){
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with no page object has no target, so the tap is ignored.
                    if (model.getPage() == null) {
                        return;
                    }
                    // The helper takes its data model as a string, so the page object is converted
                    // to JSON first.
                    String jsonString = MBAJsonUtils.objectToString(model.getPage());
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(jsonString)
                            .click();
                }
            });
        }
    }
}
