/*
 * Drives the bottom action bar of a wiki page. The constructor looks up the comment, write,
 * collect, share and like views in the activity, styles the two counters and sends every click
 * through one listener. Nothing responds to a click until setPageInfoModel or saveCollect supplies
 * a page model. setPageInfoModel also restores the stored like and collect state and, for a
 * logged-in user, asks the server whether the page is collected. setArticalInfo fills the
 * counters, and the click handlers use the shared page model's URL and title to open screens,
 * share, collect or like.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.callback.OnZanClickListener;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 百科底部View
 */
public class WikiBottomView {
    private final Activity activity;
    private TextView tvWriteComment;//评论
    private ImageView ivComment;//评论
    private ImageView ivCollect;//收藏
    private ImageView ivZan;//点赞
    private TextView tvCommentNumber;
    private TextView tvZanNumber;
    public OnZanClickListener listener;
    /**
     * Server-side counts for the article. They stay null until setArticalInfo is called, and while
     * null a like still switches the icon but is not counted.
     */
    private ArticalInfoModel articalInfoModel;
    /**
     * Set by setPageInfoModel or saveCollect. While it is null, canClick rejects every click.
     */
    private WebPageInfoModel pageInfoModel;
    private final WikiService wikiService;
    /**
     * Absolute image URL built by setShareImageUrl and passed to the share dialog.
     */
    private String shareImageUrl;
    /**
     * URL-decoded page URL, used as the key when checking or adding a collection. It stays null
     * until setPageInfoModel decodes it.
     */
    private String wikiTitle;

    /**
     * Every id looked up here must exist in the activity's current layout. The share view is only
     * wired to the listener and is not kept as a field.
     */
    public WikiBottomView(Activity activity) {
        this.activity = activity;
        tvWriteComment = activity.findViewById(R.id.ivWrite);
        ivComment = activity.findViewById(R.id.ivComment);
        ivCollect = activity.findViewById(R.id.ivCollect);
        activity.findViewById(R.id.ivShare).setOnClickListener(clickListener);
        ivZan = activity.findViewById(R.id.ivZan);
        tvCommentNumber = activity.findViewById(R.id.tvCommentNumber);
        tvZanNumber = activity.findViewById(R.id.tvZanNumber);
        wikiService = BeanContext.getBean(WikiService.class);

        ivComment.setOnClickListener(clickListener);
        ivCollect.setOnClickListener(clickListener);
        ivZan.setOnClickListener(clickListener);
        tvWriteComment.setOnClickListener(clickListener);

        tvWriteComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GradientDrawableHelper.whit(tvWriteComment).setColor(R.color.bg_eeeff1).setCornerRadius(MBADimension.dip2px(2));
        // Both counters get a 10dp radius and a 2dp white outline. When setViewStyle shrinks the
        // comment badge to 16dp for one digit, this radius makes it round.
        GradientDrawableHelper.whit(tvCommentNumber).setColor(R.color.bg_ebw4).setCornerRadius(MBADimension.dip2px(10))
                .setStroke(MBADimension.dip2px(2), R.color.white);
        GradientDrawableHelper.whit(tvZanNumber).setColor(R.color.bg_ebw4).setCornerRadius(MBADimension.dip2px(10))
                .setStroke(MBADimension.dip2px(2), R.color.white);
    }

    /**
     * Gate for every click. When offline it shows a toast and refuses; when online it refuses
     * silently until a page model exists.
     */
    private boolean canClick() {
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }//页面信息加载完成前不能按
        return pageInfoModel != null;
    }

    /**
     * 进入评论界面
     */
    private void clickComment() {
        if (pageInfoModel == null) {
            return;
        }
        // The page URL and the fixed value 1 become route parameters. The screen is opened for
        // result, so its reply comes back to the activity.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfoModel.getUrl());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * 进入笔记编辑页面
     */
    private void clickToNote() {
        if (pageInfoModel == null) {
            return;
        }
        // Opens the note editor with the page URL and title as parameters. Unlike the comment
        // screen, it is opened without waiting for a result.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfoModel.getUrl());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfoModel.getTitle());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * 点赞
     */
    private void clickToZan() {
        // pageInfoModel is non-null here because canClick runs before this method. A page already
        // liked only gets a toast. Otherwise the icon switches and pulses before the article
        // check, so without counters the like is shown but never counted or passed to zanArtical.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (pageInfoModel.getIsZan()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        setZanStyle(true);
        doAnim(ivZan);
        if (articalInfoModel == null) return;
        // The shown count is the server's votes plus one: 41 becomes 42. articalInfoModel is not
        // updated; a second tap is stopped by the isZan check instead.
        int votes = articalInfoModel.getVotes();
        votes++;
        tvZanNumber.setText(MBAStringUtils.parseCommentNum(votes + ""));
        WebPageInfoModel.zanArtical(pageInfoModel);
    }

    /**
     * Plays two animators on the same view together. Each one takes a float property from 1 to 1.5
     * and back to 1 over 500 ms, giving a short pulse.
     */
    private void doAnim(View view) {
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 1.5f, 1f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 1.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(firstAnimator).with(secondAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Copies the locally stored like and collect flags for this URL onto the current model. If
     * nothing is stored, the model keeps its own flags.
     */
    private void initShow() {
        WebPageInfoModel model = WebPageInfoModel.queryModel(pageInfoModel.getUrl());
        if (model == null) return;
        setZanStyle(model.getIsZan());
        pageInfoModel.setIscollect(model.getIscollent());
    }

    /**
     * 获取标签
     */
    private void queryLabelByKey() {
        // Runs only for a logged-in user. On success the returned labels are stored on the current
        // model; failures are ignored.
        if (!MBAAccountHelper.isLogin()) return;
        wikiService.queryLabelByKey(pageInfoModel.getUrl(), new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean isSuccess, String data) {
                pageInfoModel.setLabels(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 动态设置commentNumber view 样式
     */
    private void setViewStyle(View view) {
        // The cast needs the view's parent to be a ConstraintLayout. Fixing the badge at 16x16dp
        // keeps a one-digit count round.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = MBADimension.dip2px(16);
        layoutParams.width = MBADimension.dip2px(16);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the model flag and the icon in step. It needs a non-null pageInfoModel.
     */
    private void setZanStyle(boolean isZan) {
        pageInfoModel.setIsZan(isZan);
        if (isZan) {
            ivZan.setImageResource(R.mipmap.ic_wiki_star_selected);
        } else {
            ivZan.setImageResource(R.mipmap.ic_wiki_zan);
        }
    }

    /**
     * canClick runs before dispatch, so no handler runs offline or before page info arrives. Ids
     * not listed here are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = view -> {
        if (!canClick()) return;
        switch (view.getId()) {
            case R.id.ivComment:
                clickComment();
                break;
            case R.id.ivWrite:
                clickToNote();
                break;
            case R.id.ivCollect:
                clickToCollect();
                break;
            case R.id.ivShare:
                doClickShare();
                break;
            case R.id.ivZan:
                clickToZan();
                break;
        }
    };

    /**
     * 收藏
     */
    public void clickToCollect() {
        // Logs the event and sends a user who is not logged in to the login screen. Otherwise it
        // opens the collection popup keyed by wikiTitle. The popup callback needs a listener set
        // through setOnZanClickListener, and it swaps the collect icon to match the result.
        if (pageInfoModel == null) return;
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (MbaApp.needLogin()) {//未登录跳转到登录界面
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MyCollectAddPopHelper.with(activity).setParam(wikiTitle, StringFog.decrypt(new byte[]{}, new byte[]{})).show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
            @Override
            public void onHasCollect(boolean hasCollect) {
                listener.isCollect(hasCollect);
                if (hasCollect) {
                    ivCollect.setImageResource(R.mipmap.ic_has_collected);
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_ready_collect);
                }
            }
        });
    }

    /**
     * 分享
     */
    public void doClickShare() {
        //统计数据
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The analytics event above is logged even when there is no page yet.
        if (pageInfoModel == null) return;
        // The share link is the wiki host, then a fixed path, then the page URL. The moment
        // parameters reuse the page title twice.
        String url = MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{}) + pageInfoModel.getUrl();
        String title = pageInfoModel.getTitle();
        String desc = pageInfoModel.getSummary();
        ShareDialogV3.with(activity, ShareDialogV3.ShareType.MomentPubic)
                .setParams(url, shareImageUrl, title, desc)
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfoModel.getTitle(), pageInfoModel.getTitle())
                .show();
    }

    /**
     * 判断此条百科是否已经收藏
     */
    public void initCollectData() {
        // Asks the server about wikiTitle, which setPageInfoModel must already have decoded. The
        // page counts as collected only when has_collect equals the fixed string. A failure leaves
        // the icon unchanged.
        BeanContext.getBean(MainService.class).hasCollect(wikiTitle,
                StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, NormalDataModel obj) {
                        if (obj.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {//已收藏
                            ivCollect.setImageResource(R.mipmap.ic_has_collected);
                        } else {
                            ivCollect.setImageResource(R.mipmap.ic_ready_collect);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 保存收藏的文章
     */
    public void saveCollect(WebPageInfoModel pageInfo) {
        // Also makes clicks possible by setting the page model. The stored record is used when one
        // exists, otherwise the given model. A collected page is cleared, with its flag and labels
        // removed, and written back. An uncollected page pulses the icon and is handed to
        // collectArtical.
        this.pageInfoModel = pageInfo;

        WebPageInfoModel model = DaoManager.getWikiInfoDao().queryModel(pageInfo.getUrl());
        if (model == null) {
            model = pageInfo;
        }

        if (pageInfo.getIscollect()) {
            model.setIscollect(false);
            model.setLabels("");
            DaoManager.getWikiInfoDao().insertModel(model);
        } else {
            doAnim(ivCollect);
            WebPageInfoModel.collectArtical(pageInfo);
        }

    }

    /**
     * 保存评论信息
     */
    public void setArticalInfo(ArticalInfoModel infoModel) {
        this.articalInfoModel = infoModel;
        // With zero comments the badge is hidden. For 1 to 9 comments, for example 7, the single
        // character gets the smaller round badge.
        if (articalInfoModel.getComments() > 0) {
            tvCommentNumber.setVisibility(View.VISIBLE);
            String num = articalInfoModel.getComments() + "";
            tvCommentNumber.setText(MBAStringUtils.parseCommentNum(num));
            if (articalInfoModel.getComments() < 10) {//单个字符，圆角过大，需要动态调整下 tvCommentNumber 大小
                setViewStyle(tvCommentNumber);
            }
        } else {
            tvCommentNumber.setVisibility(View.GONE);
        }
        // With zero votes the like counter keeps whatever text it already shows.
        if (articalInfoModel.getVotes() > 0) {
            String num = articalInfoModel.getVotes() + "";
            tvZanNumber.setText(MBAStringUtils.parseCommentNum(num));
        }
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置页面信息
     */
    public void setPageInfoModel(WebPageInfoModel pageInfoModel) {
        // A null model is ignored, and the previous page stays in effect.
        if (pageInfoModel == null) return;
        this.pageInfoModel = pageInfoModel;
        initShow();
        try {
            // The title is decoded before the login check, so logged-out users still get it for
            // collecting. If decoding fails, wikiTitle keeps its old value and the collect check
            // is skipped.
            wikiTitle = URLDecoder.decode(pageInfoModel.getUrl(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!MBAAccountHelper.isLogin()) return;
            initCollectData();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setShareImageUrl(String shareImageUrl) {
        // Expects a non-null URL. A URL containing the fixed marker is kept as given; any other
        // URL is treated as relative and prefixed with the wiki host.
        if (shareImageUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            this.shareImageUrl = shareImageUrl;
        } else {
            this.shareImageUrl = MBAWikiUrlManager.getBaseWikiHost() + shareImageUrl;
        }
    }

}
