/*
 * Binds WikiRecommendModel items into item_wiki_change_type rows. Each bind loads the model image
 * as a rounded picture with a placeholder, sets the row's side margin from its position in the
 * list, and installs a click handler. A click first records a classification event through
 * ClickEventHelper. It then serializes the model to a JSON string with MBAJsonUtils and passes it
 * to the ClickDistributeHelper singleton, tagged as SEARCH_DATA, before calling click.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.WikiRecommendModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;

public class WikiSearchTypeAdapter extends MBABaseAdapter<WikiRecommendModel> {

    @Override
    protected int layoutId() {
        return R.layout.item_wiki_change_type;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<WikiRecommendModel> {

        ImageView image;
        TextView tvTextZH;
        TextView tvTextEn;


        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_wiki_home_search_type);
            tvTextZH = itemView.findViewById(R.id.tv_wiki_home_recommend_type_zh_name);
            tvTextEn = itemView.findViewById(R.id.tv_wiki_home_recommend_type_en_name);
        }

        @Override
        protected void bindData(final WikiRecommendModel o) {

            // The x_pager placeholder stays visible until the image from getImg has loaded, and
            // isRound applies to the loaded picture.
            ImageLoader.load(o.getImg())
                    .placeholder(R.drawable.x_pager)
                    .isRound()
                    .into(image);
            setLayoutParams();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickEventHelper.clickClassification();
                    // The whole model is passed as a JSON string instead of as an object, so
                    // anything that reads it must parse it back from that form.
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(o))
                            .click();
                }
            });
        }

        private void setLayoutParams() {
            // The cast only succeeds when the row sits in a RecyclerView, whose LayoutParams
            // extend MarginLayoutParams; anywhere else it throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The last position is checked first. With a single item (size 1, position 0), only
            // the right margin of 15 dp is set and the left-edge branch never runs. With 4 items,
            // position 0 gets a 15 dp left margin, positions 1 and 2 get 8 dp left margins, and
            // position 3 gets a 15 dp right margin.
            if (getLayoutPosition() == getDataList().size() - 1) {
                layoutParams.rightMargin = MBADimension.dip2px(15);
            } else if (getLayoutPosition() == 0) {
                layoutParams.leftMargin = MBADimension.dip2px(15);
            } else {
                layoutParams.leftMargin = MBADimension.dip2px(8);
            }
            // The changed params are assigned back to the view so the new margins take effect.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
