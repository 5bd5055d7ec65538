/*
 * Shows wiki audio search results as title rows. Entries that are not auditions get a VIP icon,
 * and the current search text is highlighted in each title. Apart from the rows it binds, the
 * adapter keeps a cumulative list of loaded pages, filled through setAllListData. A tap hands the
 * tapped item and that cumulative list to WikiPlayHelper to open the play detail page.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeWikiAudioAdapter extends MBABaseAdapter<WikiAudioMode> {

    /**
     * Collects items across pages and is kept separately from the list the rows are bound from.
     */
    private List<WikiAudioMode> allListData = new ArrayList<>();

    public void setAllListData(int page, List<WikiAudioMode> listModels) {
        // Page 0 starts a new result set and drops earlier pages, while any other page appends.
        // For example, pages 0, 1 and 2 leave their three lists in load order.
        if(page==0){
            allListData.clear();
        }
        allListData.addAll(listModels);
    }

    private String hightLightText;

    public void setHightLightText(String hightLightText){
        this.hightLightText = hightLightText;
        // Redraws every row so each title picks up the new highlight.
        notifyDataSetChanged();
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.search_item_wiki_audio_model;
    }

    private class Holder extends MBABaseViewHolder<WikiAudioMode> {

        private TextView tvTitle;
        private ImageView ivVip;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivVip = itemView.findViewById(R.id.iv_vip);
        }

        @Override
        protected void bindData(WikiAudioMode model) {
            setLinnerNormalMargin(itemView, 15, 10, 15, 10);
            ivVip.setVisibility(model.isAudition() ? View.GONE : View.VISIBLE);
            // The title is converted with toDBC before being shown, so the highlight is matched
            // against the converted text.
            String title = MBAStringUtils.toDBC(model.getTitle());
            if(MBAStringUtils.isEmpty(hightLightText)){
                tvTitle.setText(title);
            }else{
                MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);
            }

            itemView.setOnClickListener(v -> {
                if(allListData==null || allListData.size()==0){
                    // The fallback list is stored in the field, so later taps reuse it until
                    // setAllListData is called with page 0.
                    allListData = new ArrayList<>();
                    allListData.add(model); // 如果全部数据为空, 添加当前点击的model
                }
                // The current activity from the context manager is used to launch the play detail
                // page.
                WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                    .setCurrentModel(model)
                    .setAllDataList(allListData)
                    .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setFromFlag(7)
                    .goPlayDetail();
            });
        }
    }
}
