/*
 * Runs the bottom action bar of a web article screen. It finds the comment, collect, share and
 * like views in the host activity, sends all their clicks through one listener, and shows article
 * state in their icons and count badges. Host code feeds in state through setters:
 * setNewsInfoModel and setPageInfoModel look up a cached news record and report the result to the
 * OnZanClickListener, so that listener must be set first. setArticalInfo fills the counters. Reply
 * drafts for the comment editor are kept in two fields between editor sessions.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.news.app.helper.NewsEditPopHelper;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.news.app.service.NewsURLStringManager;
import com.garvirel.android.modules.wiki.app.callback.OnZanClickListener;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Not a View itself: it holds references to views that already exist in the activity layout, and
 * the constructor looks them up at once.
 */
public class WebBottomView {

    /**
     * Supplies the views, the popups' context and the result target for routed pages.
     */
    private MBABaseActivity activity;

    private WebPageInfoModel pageInfoModel;
    private NewsInfoModel newsInfoModel;
    /**
     * Comment and vote counts come from this model; the like flow skips the count update and the
     * server vote while it is null.
     */
    private ArticalInfoModel articalInfoModel;

    private OnScrollToTopListener toTopListener;
    public OnZanClickListener listener;
    private NewsService newsService;
    private WikiServiceImpl wikiService;

    private TextView tvWriteComment;
    private TextView tvCommentNumber;
    private TextView tvZanNumber;
    private ImageView ivComment;
    private ImageView ivCollect;
    private ImageView ivShare;
    private ImageView ivZan;

    /**
     * Draft memory for the editor: replyUserId is the user last replied to, or null after a
     * top-level comment, and replyContent is the text left when the editor was last dismissed.
     */
    private String replyUserId,replyContent;
    /**
     * True while the comment icon opens comments; false while it acts as a scroll-to-top button.
     */
    private boolean isCommentIcon = true;

    public WebBottomView(MBABaseActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Shared by all five bar views; the comment icon's action depends on isCommentIcon, and the
     * like and collect taps log a custom event before acting.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the five actions is blocked while offline or before setNewsInfoModel has
            // been called.
            if (!canClick()) return;
            switch (v.getId()) {
                case R.id.ivCommentIcon:
                    if (isCommentIcon) clickComment();
                    else toTopListener.scroll();
                    break;
                case R.id.ivCollectIcon:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    clickToCollect();
                    break;
                case R.id.ivShareIcon:
                    doClickShare();
                    break;
                case R.id.ivZanIcon:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    clickToZan();
                    break;
                case R.id.tvWebBottomViewWriteComment:
                    writeComment(null);
                    break;
            }
        }
    };

    /**
     * Only the offline case shows a toast; a missing news model fails without any message.
     */
    private boolean canClick() {
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
        if (newsInfoModel == null) return false;
        return true;
    }

    /**
     * Opens a routed page for a result, passing the news id and the fixed value 2 in the parameter
     * map.
     */
    private void clickComment() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newsInfoModel.getId());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Users who must log in are sent to the login route and no popup opens. Otherwise the collect
     * popup for this news id reports back through the callback, which updates both the listener
     * and the icon.
     */
    public void clickToCollect() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MyCollectAddPopHelper.with(activity).setParam(newsInfoModel.getId(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
            @Override
            public void onHasCollect(boolean hasCollected) {
                listener.isCollect(hasCollected);
                if (hasCollected) {
                    ivCollect.setImageResource(R.mipmap.guide_icon_collection_select);
                } else {
                    ivCollect.setImageResource(R.mipmap.guide_icon_collection);
                }
            }
        });
    }

    /**
     * A repeat like only shows a toast. A first like marks the model, animates the icon and
     * notifies the listener before any count or network work, so the UI stays liked even though
     * the vote's failure callback is empty.
     */
    public void clickToZan() {
        if (newsInfoModel.getIsZan()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        setZanStyle(true);
        doAnim(ivZan);
        listener.click(true, true);
        if (articalInfoModel == null) {
            return;
        }
        // The badge shows votes + 1 computed here; the model's votes field is not changed, so 9
        // stored votes display as 10.
        setZanStyle(articalInfoModel.getVotes() + 1);
        newsService.action_voteArticle(newsInfoModel.getId(), new MBAUICallback<Boolean>() {
            @Override
            public void onFailure(int code, String json) {

            }
        });
    }

    /**
     * Grows the view to 1.5 times its size and back in both axes together over 500 ms.
     */
    private void doAnim(View v) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 1.5f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 1.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Uses a cached NewsInfoModel found by id or url. With no match the listener gets (false,
     * false) and the icons stay as they are. With a match the like icon and flag follow the cache,
     * and the collect flag is copied into newsInfoModel, so newsInfoModel must already be set.
     */
    private void initIcon(String id) {
        NewsInfoModel model = NewsInfoModel.findModel(id);
        if (model == null) {
            listener.click(false, false);
            return;
        }
        listener.click(true, false);
        setZanStyle(model.getIsZan());
        newsInfoModel.setIsCollect(model.getIsCollect());
    }

    /**
     * Each id must exist in the activity's layout, or the listener calls below throw.
     */
    private void initView() {
        tvWriteComment = (TextView) activity.findViewById(R.id.tvWebBottomViewWriteComment);
        ivComment = (ImageView) activity.findViewById(R.id.ivCommentIcon);
        ivCollect = (ImageView) activity.findViewById(R.id.ivCollectIcon);
        ivShare = (ImageView) activity.findViewById(R.id.ivShareIcon);
        ivZan = (ImageView) activity.findViewById(R.id.ivZanIcon);
        tvCommentNumber = (TextView) activity.findViewById(R.id.tvCommentNumber);
        tvZanNumber = (TextView) activity.findViewById(R.id.tvZanNumber);
        ivComment.setOnClickListener(clickListener);
        ivCollect.setOnClickListener(clickListener);
        ivShare.setOnClickListener(clickListener);
        ivZan.setOnClickListener(clickListener);
        tvWriteComment.setOnClickListener(clickListener);
        // The write box gets a 2dp corner; both badges get round 10dp corners with a 2dp orange
        // stroke.
        GradientDrawableHelper.whit(tvWriteComment).setColor(R.color.color_str_smoke_f8).setCornerRadius(MBADimension.dip2px(2));
        GradientDrawableHelper.whit(tvCommentNumber).setColor(R.color.color_str_white).setCornerRadius(MBADimension.dip2px(10))
                .setStroke(MBADimension.dip2px(2), R.color.color_str_orange);
        GradientDrawableHelper.whit(tvZanNumber).setColor(R.color.color_str_white).setCornerRadius(MBADimension.dip2px(10))
                .setStroke(MBADimension.dip2px(2), R.color.color_str_orange);
        newsService = BeanContext.getBean(NewsService.class);
        // The wiki service is cast to its implementation class, so the bean bound to WikiService
        // must be a WikiServiceImpl.
        wikiService = (WikiServiceImpl) BeanContext.getBean(WikiService.class);
    }

    /**
     * Shows the selected collect icon only when dpUri equals one fixed value; any other value
     * shows the plain icon, and a null dpUri throws.
     */
    public void initCollectData(String dpUri) {
        if (dpUri.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivCollect.setImageResource(R.mipmap.guide_icon_collection_select);
        } else {
            ivCollect.setImageResource(R.mipmap.guide_icon_collection);
        }
    }

    /**
     * The comment badge becomes visible only for a positive count; with zero comments its
     * visibility is left as it was. A count of 7 shows "7" in a 16dp circle, while 10 or more
     * keeps the layout size.
     */
    public void setArticalInfo(ArticalInfoModel articalInfoModel) {
        this.articalInfoModel = articalInfoModel;
        if (articalInfoModel.getComments() > 0) {
            tvCommentNumber.setVisibility(View.VISIBLE);
            String comment = articalInfoModel.getComments() + "";
            tvCommentNumber.setText(MBAStringUtils.parseCommentNum(comment));
            if (articalInfoModel.getComments() < 10) setViewStyle(tvCommentNumber);
        }
        setZanStyle(articalInfoModel.getVotes());
    }

    /**
     * Same badge rule as comments: counts of 0 or less leave the badge untouched, and counts under
     * 10 shrink it to 16 by 16 dp.
     */
    private void setZanStyle(int votes) {
        if (votes > 0) {
            tvZanNumber.setVisibility(View.VISIBLE);
            String zanNum = votes + "";
            tvZanNumber.setText(MBAStringUtils.parseCommentNum(zanNum));
            if (votes < 10) setViewStyle(tvZanNumber);
        }
    }

    /**
     * Writes the flag into newsInfoModel as well as the icon, which is how clickToZan later
     * detects a repeat like; newsInfoModel must be non-null here.
     */
    private void setZanStyle(boolean isZan) {
        newsInfoModel.setIsZan(isZan);
        if (isZan) {
            ivZan.setImageResource(R.mipmap.guide_icon_pick);
        } else {
            ivZan.setImageResource(R.mipmap.pick);
        }
    }

    /**
     * The view must sit in a ConstraintLayout, or the cast throws ClassCastException.
     */
    private void setViewStyle(View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.height = MBADimension.dip2px(16);
        params.width = MBADimension.dip2px(16);
        view.setLayoutParams(params);
    }

    /**
     * Repeating the current mode does nothing. Switching to scroll-to-top hides the badge;
     * switching back shows it again only if the article has comments, which needs articalInfoModel
     * to be set.
     */
    public void setCommentIcon(boolean isCommentIcon) {
        if (this.isCommentIcon == isCommentIcon) return;
        this.isCommentIcon = isCommentIcon;
        if (isCommentIcon) {
            ivComment.setImageResource(R.mipmap.comment);
            if (articalInfoModel.getComments() > 0) tvCommentNumber.setVisibility(View.VISIBLE);
            else tvCommentNumber.setVisibility(View.GONE);
        } else {
            ivComment.setImageResource(R.mipmap.guide_icon_top);
            tvCommentNumber.setVisibility(View.GONE);
        }
    }

    /**
     * The share event is logged even when no news model is set, but the dialog opens only with
     * one. Its link is the news host, a fixed path and the news id.
     */
    public void doClickShare() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (newsInfoModel != null) {
            String url = NewsURLStringManager.getBaseNewsHost() + StringFog.decrypt(new byte[]{}, new byte[]{}) + newsInfoModel.getId();
            String title = newsInfoModel.getTitle();
            String content = newsInfoModel.getSummary();
            String icon = newsInfoModel.getImageoriginal();
            ShareDialogV3.with(activity, ShareDialogV3.ShareType.MomentPubic)
                    .setParams(url, icon, title, content)
                    .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), newsInfoModel.getTitle(), newsInfoModel.getId())
                    .show();
        }
    }

    /**
     * Must run before setPageInfoModel finds a cached record and before any click, since initIcon
     * and the click handlers write into this model.
     */
    public void setNewsInfoModel(NewsInfoModel newsInfoModel) {
        this.newsInfoModel = newsInfoModel;
        initIcon(newsInfoModel.getId());
    }

    public void setOnScrollToTopListener(OnScrollToTopListener onScrollToTopListener) {
        this.toTopListener = onScrollToTopListener;
    }

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.listener = onZanClickListener;
    }

    /**
     * Starts the label query and then matches the cached news record by the page url instead of a
     * news id.
     */
    public void setPageInfoModel(WebPageInfoModel pageInfoModel) {
        this.pageInfoModel = pageInfoModel;
        queryLabelByKey();
        initIcon(pageInfoModel.getUrl());
    }

    /**
     * Logged-out users skip the query. On success the raw response string is stored as the page's
     * labels, and failures are ignored.
     */
    private void queryLabelByKey() {
        if (!MBAAccountHelper.isLogin()) return;
        wikiService.queryLabelByKey(pageInfoModel.getUrl(), new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean aBoolean, String json) {
                pageInfoModel.setLabels(json);
            }

            @Override
            public void onFailure(int code, String json) {

            }
        });
    }

    /**
     * Called when the comment icon is tapped in scroll-to-top mode; it must be set before
     * setCommentIcon(false) so that tap has a receiver.
     */
    public interface OnScrollToTopListener {
        void scroll();
    }

    /**
     * Returns silently when login is needed. A non-null comment opens a reply; null opens a
     * top-level comment. For example, reply to user A and dismiss with "hi": a second reply to A
     * shows "hi" again, but tapping the write box clears it because replyUserId is still set.
     */
    public void writeComment(NewsArticleCommentModel commentModel) {
        if (MbaApp.needLogin()) return;
        NewsEditPopHelper helper;
        String hintMessage = null,content = null;
        if (commentModel != null) {
            hintMessage = StringFog.decrypt(new byte[]{}, new byte[]{}) + commentModel.getUsername()
                    + StringFog.decrypt(new byte[]{}, new byte[]{});
            //是自己，之前输入过，就继续显示原来输入的内容
            if (!TextUtils.isEmpty(replyUserId) && replyUserId.equals(commentModel.getUser_id())) {
                if (!TextUtils.isEmpty(replyContent)) {
                    content = replyContent;
                }
            }
            helper = NewsEditPopHelper.with(activity)
                    .setId(newsInfoModel.getId())
                    .setContent(content)
                    .setHint(hintMessage)
                    .show();
            // Set after the editor opens so the same-user check above compared against the
            // previous reply target.
            replyUserId = commentModel.getUser_id();
        } else {
            //评论条目恢复输入
            if (!TextUtils.isEmpty(replyUserId)) {
                //说明是继续上一次的回复，否则直接显示之前输入内容即可
                replyContent = null;
            }
            helper = NewsEditPopHelper.with(activity)
                    .setId(newsInfoModel.getId())
                    .setHint(null)
                    .setContent(replyContent)
                    .show();
            replyUserId = null;
        }
        // A non-empty message from the editor is shown as a toast; an empty one makes the listener
        // refresh the comments.
        helper.seOnEditCompleteListener(new NewsEditPopHelper.OnEditCompleteListener() {

            @Override
            public void onEditComplete(String message) {
                if (!TextUtils.isEmpty(message)) MBAToast.show(message);
                else {
                    listener.refreshComment();
                }
            }

            @Override
            public void onDismiss(String tempContent) {
                // Whatever text remains on dismiss becomes the draft for the next editor session.
                replyContent = tempContent;
            }
        });
    }
}
