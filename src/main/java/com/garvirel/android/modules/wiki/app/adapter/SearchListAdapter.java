/*
 * Shows search results as a title plus an optional content snippet, with the shared highlight text
 * marked in red inside the snippet and the snippet limited to two lines. The highlight text is
 * adapter state that every holder reads at bind time.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.SearchModel;
import com.garvirel.framework.utils.MBAViewUtil;

public class SearchListAdapter extends MBABaseAdapter<SearchModel.MatchesBean> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_search_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new SearchListHolder(view);
    }


    /**
     * Read during bindData; the setter does not refresh the list, so rows already bound keep the
     * old highlight until they are bound again.
     */
    private String hightLightText;

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
    }

    class SearchListHolder extends MBABaseViewHolder<SearchModel.MatchesBean> {

        TextView tvTitle;

        TextView tvContent;

        public SearchListHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        protected void bindData(SearchModel.MatchesBean matchesBean) {
            tvTitle.setText(matchesBean.getTitle());

            // Empty or null content hides the snippet view entirely.
            if (TextUtils.isEmpty(matchesBean.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // The content is trimmed before highlighting so leading or trailing whitespace is
                // not shown.
                String text = matchesBean.getContent().trim();
                tvContent.setText(MBAViewUtil.setTextHightLines(text, hightLightText, Color.RED));
                // Caps the snippet at two lines after the text is set.
                MBAViewUtil.setTextViewLines(tvContent, 2);
            }
        }
    }
}
