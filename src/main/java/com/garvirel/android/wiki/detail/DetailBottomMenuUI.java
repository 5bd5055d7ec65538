/*
 * Builds the post detail screen's bottom bar from three helpers: share popup, collect toggle and
 * comment/vote controls. It forwards night mode and load state to each of them. When loading ends,
 * it hands the webview's message bean to the collect helper and refreshes the share info. When
 * loading restarts, it resets the vote control and disables vote and collect. initBottomMenu must
 * run before the other methods, and getSystemShareFuntion reads mArticleShare directly.
 */
package com.garvirel.android.wiki.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.WFArticleInfoBean;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.SystemShareFuntion;

public class DetailBottomMenuUI {

	private PostDetailActivity mActivity;
	private ArticleShare mArticleShare;
	private TextView mBannerBottomLine;
	private LinearLayout mLinearBottomBanner;

	private CollectArticle mCollectArticle;
	private CommentVoteEvent mCommentVoteEvent;

	/**
	 * Set by setLoadFinish; updateCommentVoteBadge does nothing while it is false.
	 */
	private boolean mLoadFinish;

	private boolean isTablet;

	public DetailBottomMenuUI(PostDetailActivity context) {
		mActivity = context;
		isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
	}

	public void initBottomMenu() {
		mBannerBottomLine = (TextView) mActivity.findViewById(R.id.bottom_banner_line);
		mLinearBottomBanner = (LinearLayout) mActivity.findViewById(R.id.bottom_banner);
		// On tablets the bar and its line are hidden, but all three helpers are still created
		// below.
		if (isTablet) {
			mBannerBottomLine.setVisibility(View.GONE);
			mLinearBottomBanner.setVisibility(View.GONE);
		}
		initSharePopupWindow();
		initCollect();
		initCommentVote();
	}

	private void initCommentVote() {
		mCommentVoteEvent = new CommentVoteEvent(mActivity);
		mCommentVoteEvent.initVote();
	}

	private void initCollect() {
		mCollectArticle = new CollectArticle(mActivity);
		mCollectArticle.initCollect();

	}

	public void initSharePopupWindow() {

		mArticleShare = new ArticleShare(mActivity);
		mArticleShare.initSharePop();
	}

	public void setNightMode(boolean open) {
		if(open==true){
			mBannerBottomLine.setBackgroundResource(R.color.line_bg_night);
			mLinearBottomBanner.setBackgroundResource(R.drawable.bottom_banner_ng);
		}else{
			mBannerBottomLine.setBackgroundResource(R.color.line_bg);
			mLinearBottomBanner.setBackgroundResource(R.drawable.bottom_banner);
		}

		if (mArticleShare != null) {
			mArticleShare.setNight(open);
		}

		if (mCollectArticle != null) {
			mCollectArticle.setNightMode(open);
		}

		if (mCommentVoteEvent != null) {
			mCommentVoteEvent.setNight(open);
		}
	}

	/**
	 * Share and vote receive the flag in both states. The rest differs by state: when loading
	 * ends, collect gets the message bean and share refreshes its info; when loading restarts,
	 * vote and collect are disabled.
	 */
	public void setLoadFinish(boolean loadFinish) {
		this.mLoadFinish = loadFinish;

		if (mArticleShare != null) {
			mArticleShare.loadAble(loadFinish);
		}
		
		if (mCommentVoteEvent != null) {
			mCommentVoteEvent.loadAble(loadFinish);
		}

		if (loadFinish) {
			WFDetailWebviewMessageBean msgBean = mActivity.mWebview.msgBean;

			if (mCollectArticle != null) {
				// setCheckBoxState receives the bean even when it is null; collectIsUseable is
				// called only with a non-null bean.
				mCollectArticle.setCheckBoxState(msgBean);
				if (msgBean != null) {
					mCollectArticle.collectIsUseable(msgBean);
				}
			}
			
			if (mArticleShare != null) {
				mArticleShare.setShareInfo();
			}
		} else {
			if (mCommentVoteEvent != null) {
				mCommentVoteEvent.initBtnVote();
				mCommentVoteEvent.voteIsUnUseable();
			}
			if (mCollectArticle != null) {
				mCollectArticle.collectIsUnUseable();
			}
		}
	}
	
	/**
	 * Needs a finished load, an existing vote helper, and both beans from the webview. The vote
	 * key is set to the article URL before the comment and vote counts are pushed.
	 */
	public void updateCommentVoteBadge(){
		WFArticleInfoBean articleInfoBean = mActivity.mWebview.getmArticleInfoBean();
		WFDetailWebviewMessageBean msgBean = mActivity.mWebview.msgBean;
		if (mLoadFinish && (mCommentVoteEvent != null && msgBean != null && articleInfoBean != null)) {
			mCommentVoteEvent.setKey(msgBean.getUrl());
			mCommentVoteEvent.updateCommentBadge(articleInfoBean.getComments());
			mCommentVoteEvent.updateVoteBadge(articleInfoBean.getVotes());
		}
	}

	public boolean shareIsShowing() {
		return (mArticleShare != null && mArticleShare.isShowing());
	}

	public void dismissSharePopup() {
		if (mArticleShare != null && mArticleShare.isShowing()) {
			mArticleShare.dismissPop();
		}
	}

	public void setLanguageValue(int value) {
		if (mArticleShare != null) {
			mArticleShare.setLanguageValue(value);
		}
	}

	public void clearAnimation() {
		if (mCollectArticle != null) {
			mCollectArticle.clearAnimation();
		}
	}
	
	public SystemShareFuntion getSystemShareFuntion(){
		return mArticleShare.getSystemShareFuntion();
	}
}
