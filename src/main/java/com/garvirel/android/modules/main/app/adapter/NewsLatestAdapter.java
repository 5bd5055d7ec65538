/*
 * Lists news items with a thumbnail and a title, optionally highlighting a search term, and opens
 * the article for result when a row is tapped. The adapter fields hightLightText, type and
 * eventKey are read on each bind or click, so changing them affects rows bound or tapped
 * afterwards. A tap logs up to three custom events and builds a router parameter map from the
 * item's id or key. It then opens the article from the current activity and, when isRecommendLog
 * is true, records a recommendation click for the item.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class NewsLatestAdapter extends MBABaseAdapter<NewsInfoModel> {
    private boolean isMargin;
    private String hightLightText;
    private String type;
    /**
     * This field is public with no setter, so callers assign it directly; when it is non-empty it
     * is logged as an extra custom event on each tap.
     */
    public String eventKey;
    private boolean isDark;

    @Override
    protected int layoutId() {
        return R.layout.item_brilliant_news_list ;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new BrilliantNewsHolder(view);
    }

    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void isDark(boolean isDark) {
        this.isDark = isDark;
    }

    private class BrilliantNewsHolder extends MBABaseViewHolder<NewsInfoModel> {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvDate;
        private ConstraintLayout layout_divider2,clParent;

        @Override
        protected void bindData(NewsInfoModel model) {
            getPosition();
            // An empty thumbnail skips the image loader and shows the empty-image drawable
            // directly; otherwise the same drawable serves as the placeholder while loading.
            if(TextUtils.isEmpty(model.getImagethumb()))
                ivIcon.setImageResource(R.drawable.icon_image_empty);
            else
                ImageLoader.load(model.getImagethumb()).placeholder(R.drawable.icon_image_empty).into(ivIcon);

            // Without a highlight term the plain title is shown. With one, show_title is preferred
            // when present, and the term is highlighted within it.
            if (MBAStringUtils.isEmpty(hightLightText)) {
                tvTitle.setText(model.getTitle());
            } else {
                String title = TextUtils.isEmpty(model.getShow_title())
                        ? model.getTitle()
                        : model.getShow_title();

                MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);
            }

            itemView.setOnClickListener((v) -> {
                if (!MBAStringUtils.isEmpty(type)) CustomEventUtil.setCustomEvent(type);
                if(!MBAStringUtils.isEmpty(eventKey)) CustomEventUtil.setCustomEvent(eventKey);
                // The id is preferred and the key is used only when the id is empty. The same
                // value feeds both the route parameters and the recommendation log.
                String key = MBAStringUtils.isEmpty(model.getId())
                        ? model.getKey()
                        : model.getId();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTitle());
                // The article opens for result from the activity that MBAContextManager reports as
                // current, not from the item view's context.
                MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                if(isRecommendLog){
                    MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(key
                            , MBALogRecommendManager.LogRecommendModelDBType.News
                            ,model));
                }
            });

        }

        private BrilliantNewsHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            clParent = itemView.findViewById(R.id.cl_cl);
        }
    }
}
