/*
 * Shows each RecommendModel as an item_wiki_channel_horizontal row. The holder looks up its title
 * text and container once, then each bind writes the model title and makes the container open
 * WikiViewHelper.skipToWikiWeb with that model's key.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;

public class WikiChannelRecommendAdapter extends MBABaseAdapter<RecommendModel> {


    @Override
    protected int layoutId() {
        return R.layout.item_wiki_channel_horizontal;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<RecommendModel> {

        private TextView title;
        private ConstraintLayout clRecommend;

        public Holder(View itemView) {
            super(itemView);

            // Views are found once per holder and reused whenever a different model is bound, so
            // bindData only has to change contents.
            title = itemView.findViewById(R.id.tv_mba_school_recommend_title);
            clRecommend = itemView.findViewById(R.id.cl_mba_school_recommend_title);
        }

        @Override
        protected void bindData(final RecommendModel model) {

            title.setText(model.getTitle());
            // The listener is replaced on every bind and captures the final model, so a recycled
            // row opens the key of the item it currently shows, not an earlier one.
            clRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WikiViewHelper.skipToWikiWeb(model.getKey());
                }
            });
        }
    }
}
