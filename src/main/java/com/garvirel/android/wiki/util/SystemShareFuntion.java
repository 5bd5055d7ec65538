/*
 * Shares a title, link and short summary from an activity through SMS, the clipboard, email and
 * two microblog SDKs. The constructor fixes the shared text and link once, and each share method
 * then reads those fields. Every channel logs a "Share" event through CustomEventUtil using the
 * type and channel set by the two setters, so those setters should run before any share call. The
 * Sina path authorizes through SsoHandler and needs the activity's results routed to backSina. It
 * then either sends a thumbnail message to the installed client or posts through the open API. The
 * Tencent path authorizes through AuthHelper, stores the token in shared preferences, then posts
 * via WeiboAPI and reports through mCallBack.
 */
package com.garvirel.android.wiki.util;

import com.garvirel.framework.utils.CustomEventUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvirel.android.wiki.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * @ClassName SystemShareFuntion
 * @Description 自定义分享
 *
 */
public class SystemShareFuntion {
	/**
	 * Loaded from AccessTokenKeeper in the constructor, replaced when Sina authorization
	 * completes, and read back from storage again before an open-API post.
	 */
	private Oauth2AccessToken mAccessToken;

	/**
	 * Created anew on each shareToSina call; backSina forwards activity results only when this is
	 * non-null, so it is a no-op before the first Sina share.
	 */
	private SsoHandler mSsoHandler;

	/**
	 * Set by initialize, which runs only after a valid Sina session, so this is null until then.
	 */
	private IWeiboShareAPI mWeiboShareAPI;

	private boolean mIsInstalledWeibo;

	private WeiboAuth mWeiboAuth;

	/**
	 * summary is derived from the content argument; url may carry a fixed prefix; shareKey keeps
	 * the raw url argument and stays null when isShare is false.
	 */
	private String mTitle, url, mImageUrl, summary, shareKey;

	private boolean isShare, isNewsShare;

	private Activity activity;

	private Tencent mTencent;
	/**
	 * Filled from the "ACCESS_TOKEN" preference that onAuthPassed writes.
	 */
	private String mTXAccessToken;

	/**
	 * Analytics attributes attached to every share event; null until setEventType and setChannel
	 * are called.
	 */
	private String eventType, eventChannel;

	public SystemShareFuntion(final Activity activity, String mTitle,
			String url, String mImageUrl, String content, boolean isShare,
			boolean isNewsShare) {
		// Summary is at most 30 characters of content plus an ellipsis. A 45-character content
		// keeps its first 30; a 10-character one keeps all 10. Null content leaves summary null,
		// and the later summary + url concatenation then yields "null" before the link.
		if (content != null) {
			if (content.length() <= 30) {
				summary = content + "……";
			} else {
				summary = content.substring(0, 30) + "……";
			}
		}
		this.activity = activity;
		this.mTitle = mTitle;
		this.isNewsShare = isNewsShare;

		// For a non-news share the url argument is a path joined to the wiki base, while shareKey
		// keeps the unjoined value so the Tencent path can URL-encode it before adding the base
		// itself.
		if (isShare) {
			if (isNewsShare) {
				this.url = url;
				this.shareKey = url;
			} else {
				this.url = "http://wiki.example/wiki/" + url;
				this.shareKey = url;
			}
		} else {
			this.url = url;
		}

		this.mImageUrl = mImageUrl;

		Log.e("SystemShareFuntion", "imageUrl " + mImageUrl);

		this.isShare = isShare;
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity);
		}

		mWeiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY",
				"http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
						+ "follow_app_official_microblog,invitation_write");
		// Restores any earlier Sina session; shareToSina still runs a fresh authorization.
		mAccessToken = AccessTokenKeeper.readAccessToken(activity);
	}

	public void shareToSMS() {
		TelephonyManager mTelephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Only SIM_STATE_UNKNOWN stops here with a toast; every other state, including an absent
		// SIM, goes on to launch the SMS intent.
		int simState = mTelephonyManager.getSimState();

		if (simState == TelephonyManager.SIM_STATE_READY) {

		} else if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
			// SIM卡状态未知
			ToastUtils.showToast(
					activity,
					activity.getResources().getString(
							R.string.share_to_sms_fail));
			return;
		}

		// Logged before launching, without a result field, since the outcome of the SMS screen is
		// not observed here.
		CustomEventUtil.setCustomEvent(activity, "Share", "type", eventType,
				"channel", eventChannel);

		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW,
				smsToUri);
		// Title and link are joined with no separator, e.g. "Foo" and "bar" give "Foobar".
		sendIntent.putExtra("sms_body", mTitle + url);
		sendIntent.setType("vnd.android-dir/mms-sms");
		// Request code 1002 here and 1001 for email let the caller's onActivityResult tell the two
		// apart.
		activity.startActivityForResult(sendIntent, 1002);
	}

	@SuppressWarnings("deprecation")
	public void copy() {

		ClipboardManager cm = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the link is copied, not the title.
		cm.setText(url);
		CustomEventUtil.setCustomEvent(activity, "Share", "type", eventType,
				"channel", eventChannel);

		ToastUtils.showToast(activity,
				activity.getResources().getString(R.string.copy_toast));
	}

	public void shareToMail() {
		// 邮箱分享
		CustomEventUtil.setCustomEvent(activity, "Share", "type", eventType,
				"channel", eventChannel);
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");

		// Despite its name this string goes into the body; the subject is a fixed resource string.
		String emailSubject = mTitle + url;

		email.putExtra(android.content.Intent.EXTRA_SUBJECT, activity
				.getResources().getString(R.string.share_email_title));
		email.putExtra(android.content.Intent.EXTRA_TEXT, emailSubject);

		activity.startActivityForResult(Intent.createChooser(email, activity
				.getResources().getString(R.string.share_email_choice)), 1001);
	}

	public void shareToSina() {
		// The handler completes only when the hosting activity passes its onActivityResult
		// arguments to backSina, which hands them on to AuthListener.
		mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		mSsoHandler.authorize(new AuthListener());
	}

	/**
	 * Caches whether the client app is installed; onComplete picks the client path or the open-API
	 * path from this flag.
	 */
	private void initialize() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		mIsInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
	}

	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {

			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// A valid session persists the token and shares; otherwise a failure event is logged
			// and a toast shows, with the returned code appended when present.
			if (mAccessToken.isSessionValid()) {
				// 保存
				AccessTokenKeeper.writeAccessToken(activity, mAccessToken);
				initialize();

				if (mIsInstalledWeibo) {
					mWeiboShareAPI.registerApp();

					// If the environment check fails, nothing is sent and no event is logged.
					if (mWeiboShareAPI.checkEnvironment(true)) {
						// The image is fetched off the main thread, and onPostExecute then calls
						// sendMessage back on the main thread.
						new ImageDownLoad().execute(mImageUrl);
					}
				} else {
					doSinaShare();
				}

			} else {
				CustomEventUtil.setCustomEvent(activity, "Share", "type",
						eventType, "channel", eventChannel, "result", "失败");

				String code = values.getString("code");
				String message = activity
						.getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel() {
			CustomEventUtil.setCustomEvent(activity, "Share", "type",
					eventType, "channel", eventChannel, "result", "失败");
			Toast.makeText(activity,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "Auth exception : " + e.getMessage(),
					Toast.LENGTH_LONG).show();

			CustomEventUtil.setCustomEvent(activity, "Share", "type",
					eventType, "channel", eventChannel, "result", "失败");
		}

		class ImageDownLoad extends AsyncTask<String, Void, Bitmap> {

			@Override
			protected Bitmap doInBackground(String... params) {
				// Any malformed URL, including a null one, an I/O error, or a stream that decodes
				// to null falls back to a bundled icon chosen by isNewsShare.
				Bitmap bitmap;
				try {

					bitmap = BitmapFactory.decodeStream(new URL(params[0])
							.openStream());

				} catch (MalformedURLException e) {
					if (isNewsShare) {
						bitmap = BitmapFactory.decodeResource(
								activity.getResources(),
								R.drawable.icon_zixun);
					} else {
						bitmap = BitmapFactory.decodeResource(
								activity.getResources(), R.drawable.icon);
					}
				} catch (IOException e) {
					if (isNewsShare) {
						bitmap = BitmapFactory.decodeResource(
								activity.getResources(),
								R.drawable.icon_zixun);
					} else {
						bitmap = BitmapFactory.decodeResource(
								activity.getResources(), R.drawable.icon);
					}
				}
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(),
							isNewsShare ? R.drawable.icon_zixun : R.drawable.icon);
				}
				// Always scaled to 150x150 regardless of aspect ratio, so non-square images are
				// stretched.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150,
						true);
				return thumbBmp;
			}

			// 在主线程 执行

			@Override
			protected void onPostExecute(Bitmap result) {
				sendMessage(result);
			}

		}

		public void sendMessage(Bitmap bitmap) {

			ImageObject imageobj = new ImageObject();
			// With a null bitmap the message still carries an empty ImageObject.
			if (bitmap != null) {
				imageobj.setImageObject(bitmap);
			}

			// 初始化从第三方到微博的消息请求
			WeiboMultiMessage multmess = new WeiboMultiMessage();
			TextObject textobj = new TextObject();
			textobj.text = summary + url;
			multmess.textObject = textobj;
			multmess.imageObject = imageobj;

			SendMultiMessageToWeiboRequest multRequest = new SendMultiMessageToWeiboRequest();
			multRequest.multiMessage = multmess;
			// The current time in milliseconds serves as the request's transaction id.
			multRequest.transaction = String.valueOf(System
					.currentTimeMillis());
			mWeiboShareAPI.sendRequest(multRequest);

		}

		private StatusesAPI mStatusesAPI;

		/**
		 * Reads the token back from storage, where onComplete has just saved it, and posts summary
		 * + url with the image given by URL and coordinates of "0.0".
		 */
		private void doSinaShare() {
			mAccessToken = AccessTokenKeeper.readAccessToken(activity);

			mStatusesAPI = new StatusesAPI(mAccessToken);

			mStatusesAPI.uploadUrlText(summary + url, mImageUrl, null, "0.0",
					"0.0", mListener);

		}

		private RequestListener mListener = new RequestListener() {

			@Override
			public void onComplete(String response) {
				if (!TextUtils.isEmpty(response)) {

					// Dispatches on the response prefix. A status list only toasts its count; a
					// single status counts as success and logs "成功"; other non-empty text is shown
					// raw and logged as failure. An empty response does nothing.
					if (response.startsWith("{\"statuses\"")) {
						// 调用 StatusList#parse 解析字符串成微博列表对象
						StatusList statuses = StatusList.parse(response);
						if (statuses != null && statuses.total_number > 0) {
							Toast.makeText(
									activity,
									"获取微博信息流成功, 条数: "
											+ statuses.statusList.size(),
									Toast.LENGTH_LONG).show();
						}
					} else if (response.startsWith("{\"created_at\"")) {
						// 调用 Status#parse 解析字符串成微博对象
						com.sina.weibo.sdk.openapi.models.Status.parse(response);
						Toast.makeText(
								activity,
								activity.getResources()
										.getString(
												R.string.weibosdk_demo_toast_share_success),
								Toast.LENGTH_LONG).show();

						CustomEventUtil.setCustomEvent(activity, "Share",
								"type", eventType, "channel", eventChannel,
								"result", "成功");

					} else {
						Toast.makeText(activity, response, Toast.LENGTH_LONG)
								.show();

						CustomEventUtil.setCustomEvent(activity, "Share",
								"type", eventType, "channel", eventChannel,
								"result", "失败");
					}
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				// The exception message is parsed into ErrorInfo for display.
				ErrorInfo info = ErrorInfo.parse(e.getMessage());
				Toast.makeText(activity, info.toString(), Toast.LENGTH_LONG)
						.show();

				CustomEventUtil.setCustomEvent(activity, "Share", "type",
						eventType, "channel", eventChannel, "result", "失败");
			}
		};
	}


	/**
	 * Must be called from the hosting activity's onActivityResult for Sina authorization to
	 * finish.
	 */
	public void backSina(int requestCode, int resultCode, Intent data) {
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void backTengxu(int requestCode, int resultCode, Intent data) {

		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void shareToTenXun() {

		// Long.valueOf throws NumberFormatException if the configured key is missing or not
		// numeric.
		long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
		String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");

		ToastUtils.showToast(activity, appid + "---" + app_secket);

		// 授权
		auth(appid, app_secket);
	}

	/**
	 * 发送到腾讯
	 */
	protected void doSendToTengxu() {
		// Depends on the token that onAuthPassed stores, so this only works after Tencent
		// authorization.
		mTXAccessToken = Util.getSharePersistent(
				activity.getApplicationContext(), "ACCESS_TOKEN");
		AccountModel account = new AccountModel(mTXAccessToken);

		WeiboAPI api = new WeiboAPI(account);

		String TXUrl;
		// For shares the link is rebuilt from shareKey encoded as UTF-8. A key "a b" becomes
		// "a+b". For news shares the whole key is encoded, so ':' and '/' in it become percent
		// escapes too. If the encoding is unsupported, the raw key is used.
		if (isShare) {
			// 转码
			String URLencoder;
			try {
				URLencoder = URLEncoder.encode(shareKey, "utf-8");
			} catch (UnsupportedEncodingException e) {
				URLencoder = shareKey;
			}

			if (isNewsShare) {
				TXUrl = URLencoder;
			} else {
				TXUrl = "http://wiki.example/wiki/" + URLencoder;
			}
		} else {
			TXUrl = url;
		}

		// Posts summary plus link with the picture at mImageUrl; the outcome arrives in mCallBack.
		api.addPicUrl(activity.getApplicationContext(), summary + TXUrl,
				"json", 0.0, 0.0, mImageUrl, 0, 0, mCallBack, null, 4);
	}

	private HttpCallback mCallBack = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			// A null result is dropped with no event or toast.
			if (object == null) {
				return;
			}
			ModelResult result = (ModelResult) object;
			// Expiry is checked before success, so an expired token is always reported as a
			// failure.
			if (result.isExpires()) {
				Toast.makeText(activity, result.getError_message(),
						Toast.LENGTH_SHORT).show();

				CustomEventUtil.setCustomEvent(activity, "Share", "type",
						eventType, "channel", eventChannel, "result", "失败");
			} else {
				if (result.isSuccess()) {

					CustomEventUtil.setCustomEvent(activity, "Share", "type",
							eventType, "channel", eventChannel, "result", "成功");

					Toast.makeText(
							activity,
							activity.getResources()
									.getString(
											R.string.weibosdk_demo_toast_share_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, result.getError_message(),
							Toast.LENGTH_SHORT).show();

					CustomEventUtil.setCustomEvent(activity, "Share", "type",
							eventType, "channel", eventChannel, "result", "失败");
				}
			}
		}
	};

	private void auth(long appid, String app_secket) {
		// Application context used for the preference writes in onAuthPassed.
		final Context context = activity.getApplicationContext();
		// 第一步：检测是否授权

		AuthHelper.register(activity, appid, app_secket, new OnAuthListener() {

			@Override
			public void onWeiBoNotInstalled() {
				// When the client is missing, the listener is unregistered and the Authorize
				// activity opens; this callback does not itself post.
				AuthHelper.unregister(activity);

				Intent i = new Intent(activity, Authorize.class);
				activity.startActivity(i);
			}

			@Override
			public void onWeiboVersionMisMatch() {
				AuthHelper.unregister(activity);

				Intent i = new Intent(activity, Authorize.class);
				activity.startActivity(i);

			}

			@Override
			public void onAuthFail(int result, String err) {
				CustomEventUtil.setCustomEvent(activity, "Share", "type",
						eventType, "channel", eventChannel, "result", "失败");

				Toast.makeText(
						activity,
						activity.getResources()
								.getString(
										R.string.weibosdk_demo_toast_auth_failed),
						Toast.LENGTH_SHORT).show();

				AuthHelper.unregister(activity);

			}

			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				// Persists the token fields, an empty refresh token, the configured client id and
				// the authorization time in seconds, e.g. 12345678 ms gives 12345.
				Util.saveSharePersistent(context, "ACCESS_TOKEN",
						token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN",
						String.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID",
						token.openID);

				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID", Util
						.getConfig().getProperty("APP_KEY"));
				Util.saveSharePersistent(context, "AUTHORIZETIME",
						String.valueOf(System.currentTimeMillis() / 1000l));

				// The listener is unregistered before posting, so later auth events are not
				// delivered to it.
				AuthHelper.unregister(activity);
				doSendToTengxu();
			}
		});

		// Registration above must come first so the listener receives the outcome of this call.
		AuthHelper.auth(activity, "");
	}

	/**
	 * Call before sharing; otherwise every logged event carries a null type.
	 */
	public void setEventType(String type) {
		this.eventType = type;
	}

	public void setChannel(String channel) {
		this.eventChannel = channel;
	}

}
