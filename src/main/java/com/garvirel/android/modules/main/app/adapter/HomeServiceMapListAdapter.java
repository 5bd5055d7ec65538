/*
 * Lists service-map categories, each row showing an optional category title above a five-column
 * grid of that category's services. Every bind builds a fresh HomeServiceMapItemAdapter for the
 * row's nested RecyclerView and passes it the same full-map flag, so inner cells follow the outer
 * list's mode. type must be called before rows bind for the flag to take effect.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.framework.utils.MBAStringUtils;

public class HomeServiceMapListAdapter extends MBABaseAdapter<ServiceMapModel.Category_listEntity> {

    private boolean isALlMap;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.service_item_list_home_service_map_list;
    }

    /**
     * 1. 全部地图
     * 2. 首页模块
     */
    public void type(boolean isALlMap) {
        this.isALlMap = isALlMap;
    }

    private class Holder extends MBABaseViewHolder<ServiceMapModel.Category_listEntity> {

        private TextView tvType;
        private RecyclerView recyclerView;
        private View vDivider;


        public Holder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            vDivider = itemView.findViewById(R.id.v_divider);

            // The grid layout manager is attached once per holder; only the adapter changes when
            // the row is rebound.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
        }


        @Override
        protected void bindData(ServiceMapModel.Category_listEntity modelEntity) {
            if (modelEntity == null) {
                return;
            }

            if (MBAStringUtils.isEmpty(modelEntity.getCategory_name())) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setText(modelEntity.getCategory_name());
                tvType.setVisibility(View.VISIBLE);
            }

            // In full-map mode only the first category shows the divider. Every other row, and
            // every row in the home module, hides it.
            if (isALlMap && getAdapterPosition() == 0) {
                vDivider.setVisibility(View.VISIBLE);
            } else {
                vDivider.setVisibility(View.GONE);
            }

            if (isALlMap) {
                setLastMarginBottom(itemView, 0, 30);
            }

            // A new inner adapter on each bind keeps a recycled row from showing a previous
            // category's services.
            HomeServiceMapItemAdapter adapter = new HomeServiceMapItemAdapter();
            adapter.type(isALlMap);
            recyclerView.setAdapter(adapter);
            adapter.setDataList(modelEntity.getItems());
        }
    }
}
