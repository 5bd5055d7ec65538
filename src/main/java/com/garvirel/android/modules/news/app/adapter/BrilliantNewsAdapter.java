/*
 * Binds NewsInfoModel items into a news row with a thumbnail, a title and a date, and opens the
 * article on tap. The setters are meant to be called before binding. setMargin and isFromNews
 * change margins and corner radius, isDark recolours the card, and setHightLightText switches the
 * title to highlighted text. On click, type and eventKey name custom events, the item's key is
 * routed to a detail screen, and the click is logged for recommendations when isRecommendLog is
 * set.
 */
package com.garvirel.android.modules.news.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class BrilliantNewsAdapter extends MBABaseAdapter<NewsInfoModel> {

    private String type;
    private String hightLightText;
    public String eventKey;

    private boolean isMargin;
    private boolean isDark;
    private boolean isFromNews;

    /**
     * Top margin used by both margin modes in bindData; it is applied to every row bound, whatever
     * its position.
     */
    public int firstItemMarginTop = 16;

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void isDark(boolean isDark) {
        this.isDark = isDark;
    }

    public void isFromNews(boolean isFromNews) {
        this.isFromNews = isFromNews;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_brilliant_news;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new BrilliantNewsHolder(itemView);
    }

    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    private class BrilliantNewsHolder extends MBABaseViewHolder<NewsInfoModel> {
        private ImageView ivIcon;
        private TextView tvTitle, tvDate;
        private ConstraintLayout clParent;

        private BrilliantNewsHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            clParent = view.findViewById(R.id.cl_parent);
        }

        @Override
        protected void bindData(NewsInfoModel newsInfoModel) {
            // The two margin modes are separate ifs. If both flags are set, the isFromNews margins
            // are applied after the setMargin ones, and the top padding is added.
            if (isMargin) {
                setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 12);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
            }
            if (isFromNews) {
                setLinnerNormalMargin(itemView, 0, firstItemMarginTop, 0, 16);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
                clParent.setPadding(0, MBADimension.dip2px(16), 0, 0);
            }

            if (isDark) {
                GradientDrawableHelper.whit(clParent).setColor(R.color.color_FAFAFA);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_666666));
                tvDate.setTextColor(ContextCompat.getColor(tvDate.getContext(), R.color.color_818181));
            }
            // When img is empty but imagethumb is not, the thumbnail is copied into the model
            // itself, so later binds of the same item take the img branch directly.
            if (TextUtils.isEmpty(newsInfoModel.getImg()) && !TextUtils.isEmpty(newsInfoModel.getImagethumb()))
                newsInfoModel.setImg(newsInfoModel.getImagethumb());
            // With no image at all, bg_trending is shown; the same drawable is the placeholder
            // while a remote image loads.
            if (TextUtils.isEmpty(newsInfoModel.getImg())) {
                ivIcon.setImageResource(R.drawable.bg_trending);
            } else {
                ImageLoader.load(newsInfoModel.getImg()).placeholder(R.drawable.bg_trending).into(ivIcon);
            }
            // Without highlight text the plain title is shown. With it, show_title is preferred
            // and title is the fallback, and the matches are marked by
            // MBAViewUtil.setTextHightLines.
            if (MBAStringUtils.isEmpty(hightLightText)) {
                tvTitle.setText(newsInfoModel.getTitle());
            } else {
                String source = TextUtils.isEmpty(newsInfoModel.getShow_title()) ? newsInfoModel.getTitle() : newsInfoModel.getShow_title();
                MBAViewUtil.setTextHightLines(tvTitle, source, hightLightText);
            }

            // publishtime is used when present, otherwise created_at; either one goes through
            // DateFormatUtis.dateStringToString.
            if (MBAStringUtils.isEmpty(newsInfoModel.getPublishtime())) {
                tvDate.setText(DateFormatUtis.dateStringToString(newsInfoModel.getCreated_at()));
            } else {
                tvDate.setText(DateFormatUtis.dateStringToString(newsInfoModel.getPublishtime()));
            }
            // The listener is set again on each bind so that it captures the current item. type
            // and eventKey each fire a custom event only when non-empty, so one click can fire
            // both.
            itemView.setOnClickListener(v -> {
                if (!MBAStringUtils.isEmpty(type))
                    CustomEventUtil.setCustomEvent(type);
                if (!MBAStringUtils.isEmpty(eventKey))
                    CustomEventUtil.setCustomEvent(eventKey);
                // The key is id, or key when id is empty; it is the only parameter sent to the
                // detail route and also keys the recommendation log entry.
                String key = MBAStringUtils.isEmpty(newsInfoModel.getId()) ? newsInfoModel.getKey() : newsInfoModel.getId();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), map);

                if (isRecommendLog)
                    MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(key, MBALogRecommendManager.LogRecommendModelDBType.News, newsInfoModel));
            });
        }
    }
}
