/*
 * Lists recommended topic articles, the TopicsArticlesBean type nested in NewsInfoModel, as rows
 * that show only the title. This adapter sets no click listener.
 */
package com.garvirel.android.modules.news.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;

public class NewsRecommendAdapter extends MBABaseAdapter<NewsInfoModel.TopicsArticlesBean> {

    @Override
    protected int layoutId() {
        return R.layout.item_news_recommend;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new NewsRecommendHolder(itemView);
    }

    class NewsRecommendHolder extends MBABaseViewHolder<NewsInfoModel.TopicsArticlesBean> {
        TextView tvTitle;

        @Override
        protected void bindData(NewsInfoModel.TopicsArticlesBean dataItem) {
            tvTitle.setText(dataItem.getTitle());
        }

        public NewsRecommendHolder(View itemView) {
            super(itemView);
            // The holder keeps this single TextView, and bindData writes the article title into
            // it.
            tvTitle = itemView.findViewById(2131298492);
        }
    }
}
