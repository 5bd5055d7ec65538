/*
 * Renders WikiModel items as cards with an optional thumbnail, a title, a summary and an ad badge,
 * and handles taps on them. Settings on the adapter (dark style, first-item top margin and two
 * analytics keys) are read by every holder at bind or tap time. They should therefore be set
 * before the list binds, or be followed by a refresh. A tap first logs the analytics keys. It then
 * either opens a router page with the item's URL, when the type matches the ad tag, or records a
 * recommendation click when enabled and opens the article through WikiViewHelper.
 */
package com.garvirel.android.modules.wiki.app.adapter;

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
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeWikiAdapter extends MBABaseAdapter<WikiModel> {

  @Override protected int layoutId() {
    return R.layout.adapter_home_wiki_item;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new HomeBkAdHolder(inflate);
  }

  /**
   * When true, cards get the dark background, lighter text colours and tighter padding; read on
   * every bind.
   */
  private boolean isDark;
  /**
   * Sent as a custom event on each tap when non-empty, after eventKey.
   */
  private String type;
  public String eventKey;

  public void isDark(boolean isDark) {
    this.isDark = isDark;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Passed as the top argument of the light-style margin call; the dark style never applies it.
   */
  public int firstItemMarginTop = 0;

  public class HomeBkAdHolder extends MBABaseViewHolder<WikiModel> {

    private ConstraintLayout clParentParent;
    private ConstraintLayout clParent;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvAdFlag;

    public HomeBkAdHolder(View view) {
      super(view);
      ivIcon = view.findViewById(R.id.iv_thum);
      tvTitle = view.findViewById(R.id.item_tv_title);
      tvContent = view.findViewById(R.id.item_tv_des);
      tvAdFlag = view.findViewById(R.id.item_tv_ad);
      clParent = view.findViewById(R.id.cl_parent);
      clParentParent = view.findViewById(R.id.cl_parent_parent);
    }

    @Override protected void bindData(WikiModel wikiModel) {
      // Dark style uses 15 horizontal and 12 vertical dp of padding instead of the light style's
      // uniform 16 dp.
      if (isDark) {
        GradientDrawableHelper.whit(clParentParent).setColor(R.color.wiki_item_bg_color_dark);
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.mba_grey8));
        tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), R.color.mba_grey_9a9ab0));
        clParent.setPadding(
            MBADimension.dip2px(15),
            MBADimension.dip2px(12),
            MBADimension.dip2px(15),
            MBADimension.dip2px(12)
        );
      } else {
        clParent.setPadding(
            MBADimension.dip2px(16),
            MBADimension.dip2px(16),
            MBADimension.dip2px(16),
            MBADimension.dip2px(16)
        );
        // Only the light style sets outer margins: 16 left and right, 12 bottom, and
        // firstItemMarginTop at the top.
        setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 12);
      }

      // Items with no image collapse the thumbnail. Otherwise it is made visible again, because a
      // recycled holder may have hidden it, and loaded with a placeholder and a rounded crop of 4.
      if (MBAStringUtils.isEmpty(wikiModel.getImage())) {
        ivIcon.setVisibility(View.GONE);
      } else {
        ivIcon.setVisibility(View.VISIBLE);
        ImageLoader.load(wikiModel.getImage()).placeholder(R.drawable.place_holder).isRoundCenterCrop(4).into(
            ivIcon);
      }

      tvTitle.setText(wikiModel.getTitle());
      tvContent.setText(wikiModel.getContent());
      // 判断是否是广告
      String adType = wikiModel.getType();
      // The badge shows only when the item's type equals a fixed ad tag; the tap handler uses the
      // same comparison to choose its route.
      if (TextUtils.equals(adType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        tvAdFlag.setVisibility(View.VISIBLE);
      } else {
        tvAdFlag.setVisibility(View.GONE);
      }

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Analytics come first: each non-empty key is logged before navigation, whichever route
          // follows.
          if (!MBAStringUtils.isEmpty(eventKey)) CustomEventUtil.setCustomEvent(eventKey);
          if (!MBAStringUtils.isEmpty(type)) CustomEventUtil.setCustomEvent(type);
          // 广告处理
          if (TextUtils.equals(wikiModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Ad items go through the router, with the item's URL passed under a fixed parameter
            // key to a fixed route.
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiModel.getUrl());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
          } else {

            // Non-ad items are reported to the recommendation log only when isRecommendLog is set,
            // keyed by article_id with the Wiki type.
            if (isRecommendLog) {
              MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(wikiModel.article_id,
                  MBALogRecommendManager.LogRecommendModelDBType.Wiki, wikiModel));
            }

            WikiViewHelper.skipToWikiWeb(wikiModel.getUrl());
          }
        }
      });
    }

  }
}
