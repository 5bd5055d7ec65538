/*
 * Checks the server for newer app and resource versions. startApkTask stores the caller's activity
 * and current version codes, then starts an AppVersionTask only if none is pending. The task's
 * onPostExecute reads the integers "android" and "resources" from the JSON reply and saves the
 * resource version to preferences. It then either hands off to ApkUpgradeUtil or shows an
 * up-to-date toast. cancelVersionTask hides MoreFragment's progress and clears the task so a later
 * check can start.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.MoreFragment;
import com.garvirel.android.wiki.service.AbstractTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AppVersionUtil {
	private Activity mActivity;
	private int mAppVersionCode;
	private int mResVersionCd;
	//Android版本cd
	private int mServerAndroidVersion;
	// 手机APP资源文件的版本号
	private int mServerResVersion;
	private AppVersionTask versionTask;
	private SharePrefUtil mSharePreferUtil;

	private AppVersionUtil() {

	}

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AppVersionUtil instance;

	public static AppVersionUtil getInstance() {
		if (instance == null)
			instance = new AppVersionUtil();
		return instance;
	}
	
	/**
	 * Clearing versionTask is what lets the next startApkTask call create and run a new task.
	 */
	public void cancelVersionTask() {
		if (versionTask != null) {
			Log.e("cancelVersionTask","versionTask");
			MoreFragment.hideProgress();
			versionTask.cancel(true);
			versionTask = null;
		}

	}
	public void startApkTask(Activity act, String url, int appVersionCode,
			int resVersionCd) {
		// These fields are read later by the task's onPostExecute, so the most recent call's
		// values are used even when a task is already pending.
		mActivity = act;
		//当前app版本代码
		mAppVersionCode = appVersionCode;
		mResVersionCd = resVersionCd;
		mSharePreferUtil = SharePrefUtil.getInstance(mActivity);
		// While a task is pending, the call only refreshes the stored activity and codes and sends
		// no second request.
		if (versionTask == null) {
		versionTask = new AppVersionTask(act);
		 versionTask.execute(url);
		}
	}

	class AppVersionTask extends AbstractTask {

		public AppVersionTask(Context context) {
			super(context);

		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty result is treated as a failed check: the user sees a failure toast
			// and the task is cleared.
			if (result != null && !"".equals(result)) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result);
					mServerAndroidVersion = jsonObj.getInt("android");
					mServerResVersion = jsonObj.getInt("resources");
					mSharePreferUtil
							.setResServerVersionCd(mServerResVersion);
					// For example, app code 5 and server code 6 start the upgrade flow; on this
					// branch versionTask stays set, so no new check starts until cancelVersionTask
					// runs.
					if (mAppVersionCode < mServerAndroidVersion) {
						ApkUpgradeUtil.getInstance().upgradeApk(mAppVersionCode,mServerAndroidVersion,mActivity);
					} else {
						ToastUtils.showToast(mActivity,
								mActivity.getResources().getString(
										R.string.upgrade_toast_new));
						cancelVersionTask();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancelVersionTask();
				}
				super.onPostExecute(result);
			} else {
				ToastUtils.showToast(mActivity, mActivity.getString(R.string.rec_check_update_fail));
				cancelVersionTask();
			}

		}
	}
}
