/*
 * Lets the user type feedback and an optional email, then submits them through WikiHttpService
 * with request code 8. When no email is stored locally and the user is logged in, it first fetches
 * account data with request code 16, renewing an expired token before that request. Submitting
 * checks for non-empty content and a network connection, then shows a progress dialog. Base-class
 * callbacks follow the result: success closes the screen, while failure or timeout hides the
 * dialog and clears the submit guard so the user can retry. A timeout also posts a message so its
 * toast is shown through a Handler.
 */
package com.garvirel.android.wiki.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.lang.ref.WeakReference;

import org.apache.http.client.CookieStore;

/**
 * 意见反馈
 */
public class FeedbackActivity extends WikiCallbackActivity implements
		View.OnClickListener {
	/**
	 * Feedback text; it must be non-blank after trimming to be submitted.
	 */
	private EditText mContent;
	/**
	 * This flag guards against a double submit. It is set on the first tap and cleared on
	 * validation failure, missing network, a failed request or a timeout, so the user can retry.
	 */
	private boolean isSuccess;
	/**
	 * Delivers the timeout toast; it is created in onCreate and used by showTimeOutUI.
	 */
	private Handler handler;// 用户提示超时
	private EditText mEmail;
	/**
	 * Email sent with the feedback. It is nulled when the login or token refresh fails, and
	 * submitInfo overwrites it from the field or the stored value.
	 */
	private String mGetEmail;
	/**
	 * Cookie store passed in through saveCookie and sent with the feedback; it stays null if
	 * saveCookie is never called.
	 */
	private CookieStore cookieStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		PushAgent.getInstance(FeedbackActivity.this).onAppStart();
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initUI();
		judgeIsLoginOverdue();
		handler = new handler(this);
	}

	private void judgeIsLoginOverdue() {// 判断账号是否过期
		// The account request runs only when no email is stored; when logged out, no request is
		// made and the email stays null.
		String email = SharePrefUtil.getInstance(this).getUserEmail();
		if (TextUtils.isEmpty(email)) {
			if (WFUserBean.isLogin()) {
				if (WFUserBean.isLoginValid()) {
					initGetEmail();
				} else {
					// An expired token is renewed first, and account data is requested only after
					// the renewal succeeds.
					WFBaseService.WF_updateToken(new WFHttpResponseHandler() {

						@Override
						public void onFailure(Throwable t) {
							mGetEmail = null;
						}

						@Override
						public void onSuccess() {
							initGetEmail();
						}
					});
				}
			} else {
				mGetEmail = null;
			}
		}
	}

	@Override
	public void operationLoginExpiredForSuccess() {
		super.operationLoginExpiredForSuccess();
		initGetEmail();
	}

	@Override
	public void operationLoginExpiredForFailed() {
		super.operationLoginExpiredForFailed();
		mGetEmail = null;
	}

	private void initGetEmail() {

		String token = WFUserBean.getToken();

		// Only the token is filled in; every other field is null or zero for this request.
		UserData data = new UserData(token, null, null, null, null, null, null, null,
				null, 0l);
		WikiHttpService wikiService = new WikiHttpService();
		wikiService.accountOperate(FeedbackActivity.this,
				16, data, FeedbackActivity.this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		DialogUtils.hideDialog();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initUI() {
		TextView mTitle = (TextView) findViewById(R.id.title_title);
		Button mTijiao = (Button) findViewById(R.id.title_dele);
		ImageButton mButton = (ImageButton) findViewById(R.id.title_btn);
		mContent = (EditText) findViewById(R.id.feedback_content);
		mEmail=(EditText) findViewById(R.id.feedback_email);
		Button mClear = (Button) findViewById(R.id.feedback_dele);
		mButton.setOnClickListener(this);
		mTitle.setText(R.string.feedback_title);
		mTijiao.setOnClickListener(this);
		mClear.setOnClickListener(this);// 清空内容点击事件

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:// 返回
			finish();
			break;
		case R.id.title_dele:// 提交
			// The first tap sets the guard, and further taps are ignored until a failure path
			// resets it.
			if (!isSuccess) {
				isSuccess = true;
				submitFeedback();
			}
			break;
		case R.id.feedback_dele:// 清空内容
			if (mContent.getText().toString().length() > 0) {
				mContent.setText("");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 提交意见反馈
	 */
	private void submitFeedback() {
		// Content that is blank after trimming is rejected, and the guard is reset so the user can
		// try again.
		if ("".equals(mContent.getText().toString().trim())
				&& "".equals(mContent.getText().toString().trim())) {
			isSuccess = false;
			ToastUtils.showToast(FeedbackActivity.this,
					getResources().getString(R.string.feedback_toast2));
		} else if (NetworkUtil.getInstance().isNetworkConnected(
				FeedbackActivity.this)) {
			submitInfo();
		} else {
			isSuccess = false;
			ToastUtils.showToast(FeedbackActivity.this,
					getResources().getString(R.string.no_internet));
		}
	}

	private void submitInfo() {
		String content = mContent.getText().toString().trim();
		String  email=mEmail.getText().toString().trim();
		// A typed email takes priority; a blank field falls back to the stored email, which may
		// itself be empty.
		if(TextUtils.isEmpty(email)){
			mGetEmail = SharePrefUtil.getInstance(this).getUserEmail();	
		}else{
			mGetEmail=email;
		}
		
		UserData userData = null;
		userData = new UserData(null, null, null, mGetEmail, null, cookieStore,
				null, null, content, 0l);
		// The progress dialog stays up until a success, failure or timeout callback, or onDestroy,
		// hides it.
		DialogUtils.showNoTitleDialog(	this,	getResources()
				.getString(R.string.feedback_current_tijiao), false, true);
		WikiHttpService wikiService = new WikiHttpService();
		wikiService.accountOperate(FeedbackActivity.this,
				8, userData,
				FeedbackActivity.this);
	}

	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		DialogUtils.hideDialog();
		isSuccess = false;
		// Message.obtain reuses a pooled message; handleMessage matches the "timeOut" text in obj.
		Message msg = Message.obtain();
		msg.obj = "timeOut";
		handler.sendMessage(msg);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Static, with a weak reference, so a pending message does not keep a closed activity in
	 * memory.
	 */
	private static class handler extends Handler {
		WeakReference<FeedbackActivity> mActivity;

		public handler(FeedbackActivity feedbackActivity) {
			mActivity = new WeakReference<FeedbackActivity>(feedbackActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Only messages whose obj equals "timeOut" produce a toast; obj must be non-null here.
			if (msg.obj.equals("timeOut")) {
				FeedbackActivity activity = mActivity.get();
				// 界面可能已被回收
				if (activity != null) {
					ToastUtils.showToast(
							activity,
							activity.getResources().getString(
									R.string.internet_outtime));
				}

			}
		}
	}

	@Override
	public void saveCookie(CookieStore cookie) {
		cookieStore = cookie;
		super.saveCookie(cookie);
	}

	@Override
	public void operationForSuccess() {
		// On success the screen closes, so the user returns to the previous one.
		DialogUtils.hideDialog();
		finish();
		super.operationForSuccess();
	}

	@Override
	public void operationForFailed() {
		DialogUtils.hideDialog();
		isSuccess = false;
		super.operationForFailed();
	}
}
