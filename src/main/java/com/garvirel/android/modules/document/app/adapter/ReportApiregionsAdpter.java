/*
 * Shows a list of regions, and each row has a banner image with rounded top corners, a look-all
 * link and a nested vertical list of files drawn by ReportApiregionsItemAdpter. Each holder builds
 * its nested RecyclerView and child adapter once, and each later bind swaps in that region's file
 * list. The holder stores the bound DataEntity, so the look-all listener, set only once, opens
 * that region's own landing page through ClickDistributeHelper. Glide loads images with the
 * context that MBAContextManager returns when the adapter is constructed.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvirel.android.R;
import com.garvirel.android.modules.document.app.model.ApiregionsModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ReportApiregionsAdpter extends MBABaseAdapter<ApiregionsModel.DataEntity> {
    public class Holder extends MBABaseViewHolder<ApiregionsModel.DataEntity> {
        private ImageView ivLogo;
        private TextView tvLookAll;
        private RecyclerView recyclerView;
        private ReportApiregionsItemAdpter adpter;
        /**
         * Region from the latest bind, which the look-all click listener reads.
         */
        private ApiregionsModel.DataEntity model;

        @Override
        protected void bindData(ApiregionsModel.DataEntity dataModel) {
            model = dataModel;
            // Only the two top corners are rounded, with a 16dp radius converted to pixels and a
            // margin of zero.
            Glide.with(context)
                    .load(dataModel.getRegion_image())
                    .transform(new RoundedCornersTransformation(MBADimension.dip2px(16), 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(ivLogo);
            // Swaps the child adapter's data instead of building a new adapter, so the nested list
            // and its adapter stay with the holder.
            adpter.setDataList(dataModel.getFiles());

        }

        public Holder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvLookAll = itemView.findViewById((R.id.tv_look_all));
            tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdModel landpage = model.getRegion_self_landpage();
                    ClickDistributeHelper
                            .getInstance()
                            .setDataModel(landpage)
                            .setDataType(DataType.AD_DATA)
                            .click();

                }
            });
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // LinearLayoutManager built from a context alone lays items out vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adpter = new ReportApiregionsItemAdpter();
            recyclerView.setAdapter(adpter);
        }
    }

    /**
     * Fetched once in the constructor and shared by every holder for Glide loads.
     */
    private Context context;

    public ReportApiregionsAdpter() {
        context = MBAContextManager.getInstance().getContext();
    }

    @Override
    protected int layoutId() {
        // Row layout resource, which must contain iv_logo, tv_look_all and recyclerView because
        // the holder looks them up.
        return 2131493885;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }


}
