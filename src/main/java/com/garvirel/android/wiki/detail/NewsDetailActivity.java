/*
 * Shows one news article taken from the "newsInfo" extra. onCreate fills the title and bar from
 * that object. loadContent then shows the content either from the local article cache or from a
 * download task, while startRequest asks the server for fresh counts. setStatus is the only place
 * the comment and vote labels are written, and mComments keeps the comment number handed to the
 * comments page. A vote refreshes the counts only after the server answers.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.comment.NewsArticleCommentActivity;
import com.garvirel.android.wiki.comment.NewsCallbackActivity;
import com.garvirel.android.wiki.detail.bean.NewsContentInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.NewsStatus;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.NewsCacheSharePref;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.WFArticleStatusService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.JsonAnalyse;
import com.garvirel.android.wiki.util.ShareUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.dramerix.http.WFHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;

import java.util.ArrayList;

/**
 * A news article (the "newsInfo" extra): its content in a webview, its comment and vote counts,
 * and the bar to comment, vote, keep it among the favourite news and share it on WeChat.
 */
public class NewsDetailActivity extends NewsCallbackActivity implements View.OnClickListener {
	private NewsInfo mNewsInfo;
	private WebView mWebView;
	private View mLoadingLayout;
	private TextView mTvNoWeb;
	private TextView mTvComments;
	private TextView mTvVotes;
	private CheckBox mChkFavor;
	private ShareUtils mShareUtils;
	private int mComments;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		// The extra must be present, since every following use of mNewsInfo dereferences it.
		mNewsInfo = (NewsInfo) getIntent().getSerializableExtra("newsInfo");

		((TextView) findViewById(R.id.news_detail_title)).setText(mNewsInfo.getTitle());
		mLoadingLayout = findViewById(R.id.news_detail_loading);
		mTvNoWeb = (TextView) findViewById(R.id.news_detail_no_web);
		mTvComments = (TextView) findViewById(R.id.news_detail_comments);
		mTvVotes = (TextView) findViewById(R.id.news_detail_votes);
		mChkFavor = (CheckBox) findViewById(R.id.news_detail_favor);
		mWebView = (WebView) findViewById(R.id.news_detail_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(WebViewClientTool.getInstance(this).getWebViewClient(
				Build.VERSION.SDK_INT, mLoadingLayout, this, this));

		findViewById(R.id.news_detail_back).setOnClickListener(this);
		mTvComments.setOnClickListener(this);
		mTvVotes.setOnClickListener(this);
		// The checkbox starts from the saved favourite state. A click reaches onClick after the
		// box has toggled, so favor gets the new state.
		mChkFavor.setChecked(NewsInfo.isFavor(mNewsInfo.getId()));
		mChkFavor.setOnClickListener(this);
		// The counts carried in the extra show at once, until startRequest replaces them.
		setStatus(mNewsInfo.comments, mNewsInfo.votes);

		loadContent();
		startRequest();
	}

	/** The content kept from an earlier reading, else the server's. */
	private void loadContent() {
		String cached = NewsCacheSharePref.getInstance(this).getArticleContent(mNewsInfo.getId());
		// "noneInfo" marks that no content is cached. Anything else is parsed and shown without a
		// request.
		if (!"noneInfo".equals(cached)) {
			showContent(JsonAnalyse.getInstance().analyseNewsContentInfo(cached, this));
			return;
		}
		// The loading layout stays up until setDataLoadMore or setNoWebUIVisible hides it.
		mLoadingLayout.setVisibility(View.VISIBLE);
		new AbstractTask(this) {
			@Override
			protected void onPostExecute(String result) {
				ArrayList<NewsContentInfo> list = JsonAnalyse.getInstance()
						.analyseNewsContentInfoArray(result, NewsDetailActivity.this);
				// Only the first parsed item is used, and an empty list becomes null, which shows
				// the no-content text.
				showContent(list.isEmpty() ? null : list.get(0));
				super.onPostExecute(result);
			}
		}.execute(WFURLHelper.Article_getNewsContent() + mNewsInfo.getId());
	}

	private void showContent(NewsContentInfo info) {
		if (info == null || TextUtils.isEmpty(info.getContent())) {
			setNoWebUIVisible();
			return;
		}
		// Sharing is set up only here, so it exists only once some content has been shown.
		mShareUtils = new ShareUtils();
		mShareUtils.shareNewsInfo(mNewsInfo.getTitle(), info.getContent_url(), mNewsInfo.imagethumb, this,
				mNewsInfo.summary, UMServiceFactory.getUMSocialService("com.umeng.share"));
		mShareUtils.initNewsWebShare(this);
		// The content URL serves as the base, so relative links and images in the HTML resolve
		// against it.
		mWebView.loadDataWithBaseURL(info.getContent_url(), info.getContent(), "text/html", "utf-8", null);
	}

	/** Asks for the article's comment, vote and favourite counts again. */
	public void startRequest() {
		WFArticleService.Article_newsStatus(mNewsInfo.getId(), new WFUICallBackHandle() {
			@Override
			public void onSuccess(Object responseObject, boolean isInCache) {
				if (responseObject instanceof NewsStatus) {
					NewsStatus status = (NewsStatus) responseObject;
					setStatus(status.getComments(), status.getVotes());
				}
			}
		});
	}

	private void setStatus(String comments, String votes) {
		// Empty text counts as 0, and any other text must parse as an integer. Votes are shown as
		// given, with only empty text replaced by "0".
		mComments = TextUtils.isEmpty(comments) ? 0 : Integer.parseInt(comments);
		mTvComments.setText(getString(R.string.news_detail_comments, mComments));
		mTvVotes.setText(getString(R.string.news_detail_votes, TextUtils.isEmpty(votes) ? "0" : votes));
	}

	@Override
	public void setDataLoadMore(boolean isAdapterChange) {
		mLoadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void setNoWebUIVisible() {
		mLoadingLayout.setVisibility(View.GONE);
		mTvNoWeb.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.news_detail_back) {
			finish();
		} else if (id == R.id.news_detail_comments) {
			Intent intent = new Intent(this, NewsArticleCommentActivity.class);
			intent.putExtra("id", mNewsInfo.getId());
			intent.putExtra("title", mNewsInfo.getTitle());
			// The comments page gets the last known count, held in mComments.
			intent.putExtra("comments", mComments);
			startActivity(intent);
		} else if (id == R.id.news_detail_votes) {
			WFArticleStatusService.Article_actionNewsVote(mNewsInfo.getId(), new WFHttpResponseHandler() {
				@Override
				public void onSuccess(Object responseObject, boolean cache) {
					super.onSuccess(responseObject, cache);
					// The vote count shown changes only after the server accepts, by asking for
					// all counts again.
					startRequest();
				}
			});
		} else if (id == R.id.news_detail_favor) {
			favor(mChkFavor.isChecked());
		}
	}

	/** Keeps (or drops) the article among the favourite news here, then tells the server. */
	private void favor(final boolean isChecked) {
		// The article is marked with the new state and as not yet synced before the request. Only
		// a check saves the row here; an uncheck saves nothing before the request.
		mNewsInfo.setOperationType(isChecked);
		mNewsInfo.setSyncStatus(false);
		if (isChecked) {
			NewsInfo.save(mNewsInfo);
		}
		// The favourite news page reloads its list on either answer: the service has changed the
		// rows by then.
		WFArticleStatusService.Article_singleNewsCollect(mNewsInfo, new WFUICallBackHandle() {
			@Override
			public void onSuccess(Object responseObject, boolean isInCache) {
				sendBroadcast(new Intent("com.garvirel.android.wiki.news_favor_data_change"));
			}

			@Override
			public void onFailure(Throwable error) {
				sendBroadcast(new Intent("com.garvirel.android.wiki.news_favor_data_change"));
			}
		});
		// The toast reports the new state at once, before the server has answered.
		ToastUtils.showToast(this, getString(isChecked ? R.string.postdetail_toast_favor_success
				: R.string.postdetail_toast_favor_dele));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent counts time on this page between the onResume and onPause calls.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before the activity finishes its own teardown, ending its
		// loading and scripts.
		mWebView.destroy();
		super.onDestroy();
	}
}
