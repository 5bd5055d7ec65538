/*
 * Shows page results, each with an optional image, a title and a summary, and highlights the
 * current search key in both texts. The key is stored on the adapter and applied at bind time;
 * setHightLightText replaces it and rebinds all rows.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class SearchWikiAdapter extends MBABaseAdapter<SearchModel1.PageBean> {

    private String hightLightText;

    @Override
    protected int layoutId() {
        return R.layout.item_search_dist;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
        notifyDataSetChanged();
    }

    class Holder extends MBABaseViewHolder<SearchModel1.PageBean> {
        ImageView image;
        TextView tvTitle;
        TextView tvDes;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.tv_wiki_title);
            tvDes = itemView.findViewById(R.id.tv_des);
        }

        @Override
        protected void bindData(SearchModel1.PageBean pageBean) {
            // When the image URL is empty or null, the whole image container is hidden, not just
            // the ImageView. The other branch shows it again because holders are recycled.
            if (TextUtils.isEmpty(pageBean.getImg())) {
                itemView.findViewById(R.id.cl_image).setVisibility(View.GONE);
            } else {
                ImageLoader.load(pageBean.getImg())
                        .isRound()
                        .into(image);
                itemView.findViewById(R.id.cl_image).setVisibility(View.VISIBLE);
            }
            // For both title and summary, a non-empty display value is used over the raw field; an
            // empty or null display value falls back to the raw one.
            String title;
            if (TextUtils.isEmpty(pageBean.getShow_title())) {
                title = pageBean.getTitle();
            } else {
                title = pageBean.getShow_title();
            }

            String summary;
            if (TextUtils.isEmpty(pageBean.getShow_summary())) {
                summary = pageBean.getSummary();
            } else {
                summary = pageBean.getShow_summary();
            }

            MBAViewUtil.setTextHightLines(tvDes, summary, hightLightText);
            MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);

        }
    }
}
