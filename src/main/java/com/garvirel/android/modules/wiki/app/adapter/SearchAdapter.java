/*
 * Shows search suggestion titles, each in an MBAGridItemView that is set up once per holder with
 * its icon hidden and a text size of 16, while bindData only replaces the title.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.SearchRecommendModel;
import com.garvirel.framework.view.MBAGridItemView;

public class SearchAdapter extends MBABaseAdapter<SearchRecommendModel.DataBean.ListBean> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_search_history;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new SearchAdapterHolder(view);
    }

    private class SearchAdapterHolder extends MBABaseViewHolder<SearchRecommendModel.DataBean.ListBean> {

        MBAGridItemView tvTitle;

        public SearchAdapterHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            // This setup persists across rebinds, since bindData touches only the title.
            tvTitle.setHideIcon(true);
            tvTitle.setTextSize(16);
        }

        @Override
        protected void bindData(SearchRecommendModel.DataBean.ListBean s) {
            tvTitle.setTitle(s.getTitle());
        }
    }
}
