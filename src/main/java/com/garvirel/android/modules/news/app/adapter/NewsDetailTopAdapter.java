/*
 * Renders NewsTopFunctionModel entries as an icon with a caption in the item_news_detail_top
 * layout. Each item supplies a drawable resource id and a text, which bindData sets directly, with
 * no image loading.
 */
package com.garvirel.android.modules.news.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.news.app.model.NewsTopFunctionModel;

public class NewsDetailTopAdapter extends MBABaseAdapter<NewsTopFunctionModel> {

    @Override
    protected int layoutId() {
        return R.layout.item_news_detail_top;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<NewsTopFunctionModel> {

        private ImageView ivImg;
        private TextView tvContent;

        @Override
        protected void bindData(NewsTopFunctionModel newsFunctionModel) {
            // getResId must name a valid drawable resource, because setImageResource receives it
            // unchanged.
            ivImg.setImageResource(newsFunctionModel.getResId());
            tvContent.setText(newsFunctionModel.getContent());
        }

        public Holder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.ivImg);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
