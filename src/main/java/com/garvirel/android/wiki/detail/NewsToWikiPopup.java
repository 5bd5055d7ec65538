package com.garvirel.android.wiki.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

/**
 * The popup an article page shows on back when another app opened it: go back to that app (the
 * page closes, which returns to the app that started it) or stay in the wiki.
 */
public class NewsToWikiPopup implements OnClickListener {
	private Activity mActivity;
	private NewsToWikCallback mCallback;
	private PopupWindow mPopupWindow;
	private View mLayout;
	private TextView mTvBackApp;
	private TextView mTvStayWiki;

	public NewsToWikiPopup(Activity activity, NewsToWikCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}

	public void initAppJumpWindow(String appName) {
		View contentView = mActivity.getLayoutInflater().inflate(R.layout.news_to_wiki_popup, null);
		// Not focusable, so keys and outside touches still go to the activity.
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		mLayout = contentView.findViewById(R.id.jump_layout);
		mTvBackApp = (TextView) contentView.findViewById(R.id.tv_back_app);
		mTvStayWiki = (TextView) contentView.findViewById(R.id.tv_stay_wiki);
		mTvBackApp.setOnClickListener(this);
		mTvStayWiki.setOnClickListener(this);
		// Called after mTvBackApp is found, as setText does nothing before then.
		setText(appName);
	}

	/** Names the app the reader came from on the back button. */
	public void setText(String appName) {
		if (mTvBackApp != null) {
			// A null app name shows as empty in the string.
			mTvBackApp.setText(mActivity.getString(R.string.news_to_wiki_back, appName == null ? "" : appName));
		}
	}

	public void showPop() {
		// Does nothing before initAppJumpWindow, and never shows the popup twice.
		if (mPopupWindow != null && !mPopupWindow.isShowing()) {
			mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void dismissPop() {
		if (isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public void setNight(boolean open) {
		if (mLayout != null) {
			// Does nothing before initAppJumpWindow.
			mLayout.setBackgroundResource(open ? R.color.webview_night_bg : R.color.white);
		}
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callback. Both choices clear the opened-from-another-app state.
		dismissPop();
		if (v.getId() == R.id.tv_back_app) {
			mCallback.changeState(false, false);
			// Finishing returns to whatever started this activity.
			mActivity.finish();
		} else if (v.getId() == R.id.tv_stay_wiki) {
			mCallback.changeState(false, true);
		}
	}
}
