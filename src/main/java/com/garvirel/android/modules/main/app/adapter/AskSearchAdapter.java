/*
 * Shows ask search results with the query highlighted in both title and summary. It reuses the
 * item_ask layout but restyles it in the holder constructor with padding, larger title text, a
 * visible description and a white background. setHightLightText stores the query and rebinds every
 * row. Each bind builds a fresh AdModel from the result's URL, and the row's click listener passes
 * that model to ClickDistributeHelper as AD_DATA.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

public class AskSearchAdapter extends MBABaseAdapter implements View.OnClickListener {
    /**
     * The query used for highlighting is read during every bind, so the setter has to refresh all
     * rows to apply a new value.
     */
    private String hightLightText;

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
        notifyDataSetChanged();
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_ask;
    }

    public class Holder extends MBABaseViewHolder<SearchModel1.AskBean> {

        private TextView tvTitle;
        private TextView tvDes;
        private ConstraintLayout clParent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            clParent = itemView.findViewById(R.id.cl_parent);
            // Styling happens once per holder because every row of this adapter looks the same;
            // the 15dp vertical padding becomes pixels through dip2px.
            clParent.setPadding(0,MBADimension.dip2px(15),0,MBADimension.dip2px(15));
            tvTitle.setTextSize(16);
            tvDes.setVisibility(View.VISIBLE);
            clParent.setBackgroundColor(ContextCompat.getColor(clParent.getContext(), R.color.white));
            // The listener reads adModel when tapped, so it follows whichever result was bound
            // last.
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(adModel)
                            .click();
                }
            });
        }

        AdModel adModel;

        @Override
        protected void bindData(SearchModel1.AskBean model) {
            // A new model per bind keeps a tap on this row pointing at this row's URL, not at one
            // left from an earlier bind of the same view.
            adModel = new AdModel();
            adModel.setUrl(model.getUrl());
            adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitle.setText(model.getTitle());
            final String title;
            // Falls back to the plain title when show_title is null or empty; for example,
            // show_title "" with title "Tea" shows "Tea".
            if (TextUtils.isEmpty(model.getShow_title())) {
                title = model.getTitle();
            } else {
                title = model.getShow_title();
            }
            final String show_summary = model.getShow_summary();
            MBAViewUtil.setTextHightLines(tvDes, show_summary, hightLightText);
            // This replaces the plain setText above with the highlighted version of the chosen
            // title.
            MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);
        }
    }
}
