/*
 * A list adapter whose rows each show a rounded image and a title from a RecentlyReportModel, and
 * send a row tap to ClickDistributeHelper as ad data. The base adapter inflates the layout from
 * layoutId and wraps each row view through getViewHolder. The holder keeps the landing-page
 * AdModel from its latest bind, so the click listener, created once per view, acts on whichever
 * item the row shows now.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.document.app.model.RecentlyReportModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

public class RecentlyReportAdpter extends MBABaseAdapter<RecentlyReportModel> {
    @Override
    protected int layoutId() {
        // Layout resource that the base adapter inflates for every row.
        return 2131493231;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public class Holder extends MBABaseViewHolder<RecentlyReportModel> {
        private ImageView ivLogo;
        private TextView title;
        /**
         * Replaced on every bind instead of being captured by the listener, because one holder is
         * reused for different items.
         */
        private AdModel adModel;

        @Override
        protected void bindData(RecentlyReportModel dataModel) {
            // The corner value 4 goes straight to the image loader's rounding option.
            ImageLoader.load(dataModel.getImage())
                    .isRoundNew(4)
                    .into(ivLogo);
            title.setText(dataModel.getTitle());
            adModel = dataModel.getLandpage();
        }

        public Holder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            title = itemView.findViewById(R.id.title);
            // Registered once per holder in the constructor, and it reads adModel only when the
            // tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickDistributeHelper
                            .getInstance()
                            .setDataModel(adModel)
                            .setDataType(DataType.AD_DATA)
                            .click();

                }
            });

        }
    }
}
