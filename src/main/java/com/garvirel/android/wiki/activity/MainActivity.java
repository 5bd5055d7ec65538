/*
 * Hosts the app's main tab screen and starts its background services: the HTTP environment, push,
 * the database helper and, outside the "google" channel and only with a network, a version check.
 * The check runs AppVersionTask, which stores the server's app, resource and config versions and
 * can chain RecAppConfig, an APK upgrade and a resource upgrade. View intents arriving through
 * onStart or onNewIntent are routed by getData to the tab fragment and JumpApp. Activity results
 * and Weibo responses feed the share and login flows, and back presses need a quick second press
 * to exit.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.db.MySQLiteOpenHelper;
import com.garvirel.android.wiki.fragment.MoreFragment;
import com.garvirel.android.wiki.fragment.TabFragment;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.AbstractTask;
import com.garvirel.android.wiki.util.ApkUpgradeUtil;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.JumpApp;
import com.garvirel.android.wiki.util.MetaDataUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ResUpgradeUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.SystemShareFuntion;
import com.garvirel.android.wiki.util.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "CommitPrefEdits", "NewApi" })
public class MainActivity extends WFBaseActivity implements IWeiboHandler.Response {
	// Static handle returned by getAct; set in onCreate and never cleared here.
	private static MainActivity mainActivity;
	private MySQLiteOpenHelper mHelper;
	private PushAgent mPushAgent;
	// Looked up in onCreate, which runs before onStart calls getData, so getData can use it.
	private TabFragment fragment;
	private SharePrefUtil mSharePrefUtil;
	private int mAppVersionCode;
	private int mCurrentApiVersion;
	private int mServerAndroidVersion;
	private int mResVersionCd;
	private int mServerResVersion;
	// Config version stored before this launch; AppVersionTask compares it with the server's to
	// decide whether RecAppConfig runs.
	private int mLastAppConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.color.white);
		// Set first so the HTTP tasks started later in onCreate have a context.
		WFHttpEnvironment.setContext(this);
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		setContentView(R.layout.activity_main);
		PushAgent.getInstance(this).onAppStart();
		mainActivity = this;
		mCurrentApiVersion = WikiConfig.getSystemCurrentVersion();
		initDB();
		// Skipped entirely for the "google" channel or when offline.
		if (!MetaDataUtils.getChannelCode(this).equals("google")
				&& NetworkUtil.getInstance().isNetworkConnected(this)) {
			checkUpgradeApk();
		}
		initPush();
		fragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.fragment1);
		mSharePrefUtil.setAppIsFirstOpen(true);
	}
	// Passed to JumpApp; dismissing the dialog opens LoginActivity.
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LoginActivity.class);

				startActivity(intent);

		}
	};

	

	private void getData() {
		Intent intent = getIntent();
		// 这个是处理打开的短信应用的操作入口; 或者浏览器;
		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
		//打开程序页面;


			Uri uri = intent.getData();
			if (uri != null) { 
				// The tab fragment is moved to the page for the URI before JumpApp handles the
				// same URI.
				fragment.setCurrentPage(uri);
			 JumpApp.jump(this, uri, okLis);
			
			}
			// Clearing the action stops later onStart calls from handling the same view intent
			// again.
			intent.setAction(null);
		}
		}
	
	/**
	 * this method is to init push service.
	 * 
	 */
	private void initPush() {
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// Push stays enabled unless the stored setting is false.
		boolean bPushMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_MessagePush, true);

		if (bPushMode) {
			mPushAgent.enable(null);
		} else {
			mPushAgent.disable(null);
		}
		
		
		
		Log.e("TAG", "device_token"+PushAgent.getInstance(this).getRegistrationId());
		
	}

	private void checkUpgradeApk() {

		mResVersionCd = mSharePrefUtil.getResVersionCd();
		long currentTimeMillis = System.currentTimeMillis();
		// The stored time is fetched with the current time passed as an argument; equality is then
		// treated as having no earlier record.
		long appOpenedTime = mSharePrefUtil
				.getAppOpenedTime(currentTimeMillis);
		mLastAppConfig = mSharePrefUtil.getAppConfigCd();
		// 当currentTimeMillis和appOpenedTime相等时,修改最后一次启动时间
		if (currentTimeMillis == appOpenedTime) {
			mSharePrefUtil.setLastOpenedTime(currentTimeMillis);
		}
		// 当currentTimeMillis大于appOpenedTime一定时候才进行检查更新程序
		if (currentTimeMillis - appOpenedTime > 1000
				|| (currentTimeMillis - appOpenedTime) == 0) {
			checkUpgrade("http://www.encyclopedia-app.example/appversion/wiki/");
			mSharePrefUtil.setLastOpenedTime(currentTimeMillis);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share helper exists only if MoreFragment created one; the SSO handler is then picked
		// by requestCode.
		SystemShareFuntion systemShareFuntion = MoreFragment
				.getSystemShareFuntion();
		if (systemShareFuntion != null) {
			systemShareFuntion.backSina(requestCode, resultCode, data);
		}
		// 根据requestCode获取对应的SsoHandler
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public static MainActivity getAct() {
		if (mainActivity != null) {
			return mainActivity;
		}
		return null;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 show the success, canceled and failed toasts; any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	private void checkUpgrade(String url) {
		// Set before the task runs, because both tasks compare server versions against it.
		mAppVersionCode = WikiConfig.getSystemCurrentVersioncode(this);
		AppVersionTask appVersionTask = new AppVersionTask(this);
		appVersionTask.execute(url);
	}

	/* 创建一个异步类AppVersionTask从服务器获取当前app版本列表 */
	class AppVersionTask extends AbstractTask {
		private int mServerConfig;

		public AppVersionTask(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(String aResult) {
			if (aResult == null || "".equals(aResult)) {
				return;
			}
			try {
				// getInt throws for a missing or non-numeric key, so one bad field skips every
				// later store and upgrade check.
				JSONObject jsonObj = new JSONObject(aResult);
				mServerAndroidVersion = jsonObj.getInt("android");
				mServerResVersion = jsonObj.getInt("resources");
				mServerConfig = jsonObj.getInt("config");
				mSharePrefUtil.setResServerVersionCd(mServerResVersion);
				mSharePrefUtil.setServerAndroidVersion(mServerAndroidVersion);
				mSharePrefUtil.setAppConfigCd(mServerConfig);

				// The config request names the range, e.g. stored 3 and server 5 build the path
				// suffix "3-5".
				if (mLastAppConfig < mServerConfig) {
					RecAppConfig recTask = new RecAppConfig(MainActivity.this);
					recTask.execute("http://www.encyclopedia-app.example/appversion/wiki/config/" + mLastAppConfig + "-"
							+ mServerConfig);
				}
				if (mAppVersionCode < mServerAndroidVersion) {
					Log.e("mAppVersionCode", "" + mAppVersionCode);
					// 下载不要重复提示
					boolean updateVersion = mSharePrefUtil
							.getUpdateVersion(mAppVersionCode);
					if (!updateVersion) {
						ApkUpgradeUtil.getInstance().upgradeApk(mAppVersionCode,
								mServerAndroidVersion, MainActivity.this);
					}
				}
				// 在3.0以上进行检查更新资源包,根据新旧版本判断是否更新
				if (mCurrentApiVersion >= 11
						&& mResVersionCd < mServerResVersion) {
					ResUpgradeUtil.getInstance().upgradeRes(mResVersionCd,
							mServerResVersion, MainActivity.this);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(aResult);
		}
	}

	class RecAppConfig extends AbstractTask {
		public RecAppConfig(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(String aResult) {
			if (aResult == null || "".equals(aResult)) {
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(aResult);
				// optString gives an empty string for an absent key, so missing fields don't throw
				// here.
				String appRecContent = jsonObj.optString("recommendSummary");
				String showAppList = jsonObj.optString("showAppList");
				String showQQAndroid = jsonObj.optString("showQQAndroid");
				// The app list shows only for the exact value "enabled" and when the server app
				// version is at least the installed one; otherwise it is turned off.
				if (!TextUtils.isEmpty(showAppList)
						&& mServerAndroidVersion >= mAppVersionCode
						&& showAppList.equals("enabled")) {
					mSharePrefUtil.setShowAppList(true);
				} else {
					mSharePrefUtil.setShowAppList(false);
				}
				// An empty value leaves the stored flag alone; any value except "disabled" turns
				// it on.
				if (!TextUtils.isEmpty(showQQAndroid)) {
					boolean isShowQQ = true;
					if (showQQAndroid.equals("disabled")) {
						isShowQQ = false;
					}
					mSharePrefUtil.setIsShowQQAndroid(isShowQQ);
				}
				// Stored even when empty, replacing earlier content.
				mSharePrefUtil.setAppConfigContent(appRecContent);
			} catch (JSONException e) {

			}
			super.onPostExecute(aResult);
		}
	}

	private void initDB() {
		mHelper = MySQLiteOpenHelper.getInstance(this, 9);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getData();
		
	}

	@Override
	protected void onPause() {
		Log.e("MainActivity", "onPause");
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onStop() {
		Log.e("MainActivity", "onStop");
		super.onStop();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {

		// The helper comes from initDB in onCreate, so it is null only if that step did not run.
		if (mHelper != null) {
			mHelper.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("MainActivity", "onRestart");
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// MoreFragment gets the back key first; a false return means it did not handle it.
			if (!MoreFragment.onKeyDown(keyCode, event)) {
				ToastUtils.showToast(this, "再按一次退出");
				// Only a second back press that ClickTimeUtils counts as fast finishes the
				// activity; otherwise the toast only prompts.
				if (ClickTimeUtils.isFastClickExit()) {
					finish();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key goes to MoreFragment, and its result is ignored because true is
			// returned anyway.
			MoreFragment.onKeyDown(keyCode, event);
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Language is reapplied before the base class handles the new configuration.
		super.updateLanguage();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	//为了处理浏览器，或者短信等应用 打开程序的时候的入口类;
	protected void onNewIntent(Intent intent) {
		// Replacing the stored intent lets getData, which reads getIntent, see the new URI.
		setIntent(intent);
		getData();
		super.onNewIntent(intent);
	}

}
