/*
 * Singleton that checks for an app upgrade and offers it to the user. upgradeApk stores the
 * activity and version pair, then runs an UpgradeTask. If the task's result parses as JSON with
 * version, fileLength, url and feature, those values are kept in fields and a dialog shows the new
 * version and its feature text. Accepting starts a download of the stored url, and ignoring
 * records the choice in preferences. The dialog listeners read fields set by upgradeApk and the
 * parse, so those steps must come first.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.CustomDialog;
import com.garvirel.android.wiki.fragment.MoreFragment;
import com.garvirel.android.wiki.service.AbstractTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级工具
 */
@SuppressLint("NewApi")
public class ApkUpgradeUtil {
	private Activity mActivity;
	private DownLoadUpgradeFileTask mDownloadTask;
	private String url;
	private int fileLength;
	private int mOldVersion;
	private int mNewVersion;
	private String mVersionServer;

	private ApkUpgradeUtil() {

	}

	/**
	 * Created eagerly and shared, so a second upgradeApk call overwrites the activity and versions
	 * set by the first.
	 */
	private static ApkUpgradeUtil instance = new ApkUpgradeUtil();

	public static ApkUpgradeUtil getInstance() {
		return instance;
	}

	
	/**
	 * The request path ends with the pair joined by a dash: versions 3 and 5 give a path ending in
	 * "3-5".
	 */
	public void upgradeApk(int oldVersion, int newVersion, Activity act) {
		mActivity = act;
		mNewVersion=newVersion;
		mOldVersion=oldVersion;
		 UpgradeTask upgradeTask = new UpgradeTask(mActivity);
		 Log.e("upgradeApk",oldVersion+"-"+newVersion);
		 upgradeTask.execute("https://www.update-server.example/appversion/wiki/android/"
		 +oldVersion + "-"+newVersion);
	}
	class UpgradeTask extends AbstractTask {

		public UpgradeTask(Context context) {
			super(context);

		}

		@Override
		protected void onPostExecute(String result) {
			// A null result and an empty result are both handled as a failed request: a toast is
			// shown and the progress indicator is hidden.
			if (result != null && !"".equals(result)) {
				JSONObject jsonObj;
				try {
					// A malformed body or any missing key throws JSONException, which skips the
					// dialog and cancels the version task instead.
					jsonObj = new JSONObject(result);
					mVersionServer = jsonObj.getString("version");
                    fileLength = jsonObj.getInt("fileLength");
                    url = jsonObj.getString("url");
		            Log.e("UpgradeTask", url);
                    String feature =jsonObj.getString("feature");
                    showUpgradeDlg(feature);
                    MoreFragment.hideProgress();
                    
				} catch (JSONException e) {
					e.printStackTrace();
					AppVersionUtil.getInstance().cancelVersionTask();
					ToastUtils.showToast(mActivity, mActivity.getString(R.string.home_toast_loadmore));
					MoreFragment.hideProgress();
				}
			} else {
				//获取版本升级接口错误
				ToastUtils.showToast(mActivity, mActivity.getString(R.string.home_toast_loadmore));
				MoreFragment.hideProgress();
			}

		}
	}
	public void showUpgradeDlg(String feature){
        // The message puts the server version first, then the feature text on the next line;
        // version 2.1 gives "v 2.1版" as the first line.
        CustomDialog dialog=new CustomDialog.Builder(mActivity).setTitle(R.string.upgrade_dialog_title).setMessage("v "+mVersionServer+"版\n"+feature).setPositiveButton(R.string.upgrade_dialog_shengji, okLis).setNegativeButton(R.string.history_dialog_ignore, cancelLis).create();
         // With both flags off, the dialog can be closed only through its buttons.
         dialog.setCanceledOnTouchOutside(false);
         dialog.setCancelable(false);
         dialog.show();
	}
	 private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
	  @Override
	   public void onClick(DialogInterface dialog, int which) {
		  AppVersionUtil.getInstance().cancelVersionTask();
		  if(mDownloadTask!=null){
        		  mDownloadTask.cancel(true);
        	   }
		      // Downloads the url saved by the most recent successful parse.
		      DownLoadUpgradeFileTask.selfExecute(mActivity, url,true);
	   }
	  };
	  private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
	   @Override
	   public void onClick(DialogInterface dialog, int which) {
		    // The ignore choice is stored against the old version, not the version being offered.
		    SharePrefUtil.getInstance(mActivity).setUpdateVersion(mOldVersion,true);
	            AppVersionUtil.getInstance().cancelVersionTask();
	            dialog.dismiss();
	            MoreFragment.showNewVersion();
	       }
	     };
}
