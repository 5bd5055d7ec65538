/*
 * Shows how much space four cache folders under the app's file path take up and deletes the ones
 * the user picks. Each folder has a row and a check box, and their checked states are saved to
 * preferences on every change. onCheckedChanged keeps mFilePathList in step with the boxes, and
 * that list decides which folders CacheDeleteTask removes. FileSizeTask measures the folders off
 * the UI thread when the screen opens and again after each delete. The resource box and the
 * offline box are linked, so checking resources also checks offline, and clearing offline also
 * clears resources.
 */
package com.garvirel.android.wiki.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.CustomDialog;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.util.FileUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;

public class CacheManageActivity extends SwipeBackActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private TextView mTitle, mResSpace, mTempSpace, mOfflineSpace, mBtnClearCache, mImgSpace;
	private Button mBtnSent;
	private ImageButton mBtnBack;

	private CheckBox mBoxCacheImg;
	private CheckBox mBoxCacheOffline;
	private CheckBox mBoxCacheTemp;
	private CheckBox mBoxCacheRes;

	/**
	 * Root cache path and its four subfolders ("res/", "cache/", "html/", "img/"), built once in
	 * initUI.
	 */
	private String mCacheDir, mResFile, mTempFile, mHtmlFile, mImgFile;

	// 文件夹条目
	private View mResClear, mTempClear, mOfflineClear, mImgClear;
	// 标识符
	private boolean mIsImgClear, mIsTempClear, mIsResClear, mIsOfflineClear;

	private SharePrefUtil mSharePrefUtil;

	/**
	 * Relative folder names to delete, appended to mCacheDir by CacheDeleteTask; filled only
	 * through onCheckedChanged.
	 */
	private ArrayList<String> mFilePathList = new ArrayList<String>();
	/**
	 * A WebView created off-screen so that clearCache can be called on it when the temp box is
	 * checked.
	 */
	private WebView mWebView;

	private FileUtil fileUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cache_manage);
		PushAgent.getInstance(this).onAppStart();

		// The saved flags are read before initUI, because initUI restores the boxes from them.
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mIsImgClear = mSharePrefUtil.isImgClear();
		mIsResClear = mSharePrefUtil.isResClear();
		mIsTempClear = mSharePrefUtil.isTempClear();
		mIsOfflineClear = mSharePrefUtil.isOfflineClear();

		mWebView = new WebView(this);
		fileUtil = new FileUtil();
		initUI();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initUI() {
		mTitle = (TextView) findViewById(R.id.title_title);
		mBtnSent = (Button) findViewById(R.id.title_dele);
		mResClear = findViewById(R.id.cache_res_clear);
		mTempClear = findViewById(R.id.cache_temp_clear);
		mOfflineClear = findViewById(R.id.cache_offline_clear);
		mBtnBack = (ImageButton) findViewById(R.id.title_btn);
		mResSpace = (TextView) findViewById(R.id.tv_res_space);
		mTempSpace = (TextView) findViewById(R.id.tv_temp_space);
		mImgSpace = (TextView) findViewById(R.id.tv_img_space);
		mBtnClearCache = (TextView) findViewById(R.id.btn_cache_clear);
		mOfflineSpace = (TextView) findViewById(R.id.tv_offline_space);

		mBoxCacheImg = (CheckBox) findViewById(R.id.box_cache_img);
		mBoxCacheOffline = (CheckBox) findViewById(R.id.box_cache_offline);
		mBoxCacheTemp = (CheckBox) findViewById(R.id.box_cache_temp);
		mBoxCacheRes = (CheckBox) findViewById(R.id.box_cache_res);

		mCacheDir = WFCommonUtil.getFilePath();
		mResFile = mCacheDir + "res/";
		mTempFile = mCacheDir + "cache/";
		mHtmlFile = mCacheDir + "html/";
		mImgFile = mCacheDir + "img/";

		mImgClear = findViewById(R.id.cache_img_clear);

		mTitle.setText(R.string.more_cachemanager);
		mBtnSent.setVisibility(View.GONE);
		mBtnBack.setOnClickListener(this);

		mResClear.setOnClickListener(this);
		mTempClear.setOnClickListener(this);
		mOfflineClear.setOnClickListener(this);
		mImgClear.setOnClickListener(this);
		mBtnClearCache.setOnClickListener(this);

		// Listeners are attached before the saved states are applied, so each box restored as
		// checked fires onCheckedChanged and adds its folder to mFilePathList; boxes restored as
		// unchecked fire nothing, and the list stays empty for them.
		mBoxCacheImg.setOnCheckedChangeListener(this);
		mBoxCacheOffline.setOnCheckedChangeListener(this);
		mBoxCacheRes.setOnCheckedChangeListener(this);
		mBoxCacheTemp.setOnCheckedChangeListener(this);

		mBoxCacheImg.setChecked(mIsImgClear);
		mBoxCacheTemp.setChecked(mIsTempClear);
		mBoxCacheOffline.setChecked(mIsOfflineClear);
		mBoxCacheRes.setChecked(mIsResClear);

		FileSizeTask fileSizeTask = new FileSizeTask();
		fileSizeTask.execute();

	}

	/**
	 * Returns the formatted size of a folder, or an empty string if it does not exist; for the
	 * temp folder, the exact formatted value "544.36K" is also shown as blank. Called from
	 * FileSizeTask's background thread.
	 */
	private String getFileUsedSpace(String fileName) {
		String fileUsedSpace = "";
		File file = new File(fileName);
		if (!file.exists()) {
			fileUsedSpace = "";
		} else {
			long fileSize = fileUtil.getFileSize(file);
			fileUsedSpace = fileUtil.FormetFileSize(fileSize);
			if (fileName.contains("cache/")) {
				if (fileUsedSpace.equals("544.36K")) {
					fileUsedSpace = "";
				}
			}
		}

		return fileUsedSpace;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cache_res_clear:
			// Tapping the resource row moves both the resource and offline boxes together; the
			// listener cascade in onCheckedChanged would keep them linked anyway.
			if (mBoxCacheRes.isChecked()) {
				mBoxCacheRes.setChecked(false);
				mBoxCacheOffline.setChecked(false);
			} else {
				mBoxCacheRes.setChecked(true);
				mBoxCacheOffline.setChecked(true);
			}
			break;
		case R.id.cache_temp_clear:
			if (mBoxCacheTemp.isChecked()) {
				mBoxCacheTemp.setChecked(false);
			} else {
				mBoxCacheTemp.setChecked(true);
			}
			break;
		case R.id.cache_img_clear:
			if (mBoxCacheImg.isChecked()) {
				mBoxCacheImg.setChecked(false);
			} else {
				mBoxCacheImg.setChecked(true);
			}
			break;
		case R.id.cache_offline_clear:
			// Unchecking offline also unchecks resources, but checking offline leaves resources as
			// they are.
			if (mBoxCacheOffline.isChecked()) {
				mBoxCacheOffline.setChecked(false);
				if (mBoxCacheRes.isChecked()) {
					mBoxCacheRes.setChecked(false);
				}
			} else {
				mBoxCacheOffline.setChecked(true);
			}
			break;
		case R.id.btn_cache_clear:
			showHints();
			break;
		case R.id.title_btn:
			finish();
			break;
		}

	}

	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mBoxCacheTemp.isChecked()) {
				// The WebView cache is cleared here on the UI thread, before the background delete
				// starts.
				mWebView.clearCache(true);
			}
			CacheDeleteTask cacheDeleteTask = new CacheDeleteTask();
			cacheDeleteTask.execute();
		}
	};

	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	private void showHints() {
		CustomDialog dialog = new CustomDialog.Builder(this)
				.setTitle(R.string.hints).setMessage(R.string.cache_dialog_delete)
				.setPositiveButton(R.string.history_dialog_sure, okLis)
				.setNegativeButton(R.string.history_dialog_ignore, cancelLis).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// CompoundButton only calls this when the state really changes, so each folder name is
		// added once per check and removed once per uncheck. A programmatic setChecked on the
		// partner box re-enters this method for that box.
		switch (buttonView.getId()) {
		case R.id.box_cache_res:
			if (isChecked) {
				mIsResClear = true;
				// Checking res checks offline in turn, which adds "html/" to the list through the
				// offline case.
				mBoxCacheOffline.setChecked(true);
				mFilePathList.add("res/");
			} else {
				if (mFilePathList.contains("res/")) {
					mFilePathList.remove("res/");
				}
				mIsResClear = false;
				mBoxCacheOffline.setChecked(false);
			}
			break;
		case R.id.box_cache_temp:
			if (isChecked) {
				mIsTempClear = true;
				mFilePathList.add("cache/");
			} else {
				if (mFilePathList.contains("cache/")) {
					mFilePathList.remove("cache/");
				}
				mIsTempClear = false;
			}
			break;
		case R.id.box_cache_img:
			if (isChecked) {
				mIsImgClear = true;
				mFilePathList.add("img/");
			} else {
				if (mFilePathList.contains("img/")) {
					mFilePathList.remove("img/");
				}
				mIsImgClear = false;
			}
			break;
		case R.id.box_cache_offline:
			if (isChecked) {
				mIsOfflineClear = true;
				mFilePathList.add("html/");
			} else {
				if (mFilePathList.contains("html/")) {
					mFilePathList.remove("html/");
				}
				mIsOfflineClear = false;
				// This unchecks res, which re-enters and calls setChecked(false) on offline again;
				// offline is already unchecked, so the chain stops there.
				mBoxCacheRes.setChecked(false);
			}
			break;
		}

		// 缓存文件的勾选状态保存
		mSharePrefUtil.setCacheClear(mIsTempClear, mIsResClear, mIsImgClear, mIsOfflineClear);
	}

	// 清理缓存文件
	class CacheDeleteTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The offline flag clears the offline entries in the database even when mFilePathList
			// has no "html/".
			if (mIsOfflineClear) {
				// 清除favor表里的离线字段
				DBManager.getInstance().deleFromComment(CacheManageActivity.this);
			}

			for (String filePath : mFilePathList) {
				if (filePath.equals("html/")) {
					// For the offline folder, the favourites table is updated and a broadcast sent
					// before its files are deleted, so listeners can refresh their favourite data.
					DBManager.getInstance().clearOfflineFromFavorFroum(CacheManageActivity.this);
					Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
					sendBroadcast(intent);
				}
				File file = new File(mCacheDir + filePath);
				fileUtil.deleteFoder(file);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			ToastUtils.showToast(CacheManageActivity.this,
					getResources().getString(R.string.cache_clear_susses));

			// Sizes are measured again after deleting, so the rows show what is left.
			FileSizeTask fileSizeTask = new FileSizeTask();
			fileSizeTask.execute();
			super.onPostExecute(result);
		}

	}

	// 计算四个文件目录占用的存储空间
	class FileSizeTask extends AsyncTask<Void, Void, Void> {
		String resUsedSpace;
		String tempUsedSpace;
		String htmlUsedSpace;
		String imgUsedSpace;

		@Override
		protected Void doInBackground(Void... params) {
			// Sizes are worked out here in the background; TextViews are only touched in
			// onPostExecute on the UI thread.
			resUsedSpace = getFileUsedSpace(mResFile);
			tempUsedSpace = getFileUsedSpace(mTempFile);
			htmlUsedSpace = getFileUsedSpace(mHtmlFile);
			imgUsedSpace = getFileUsedSpace(mImgFile);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mResSpace.setText(resUsedSpace);
			mTempSpace.setText(tempUsedSpace);
			mOfflineSpace.setText(htmlUsedSpace);
			mImgSpace.setText(imgUsedSpace);
			super.onPostExecute(result);
		}

	}

}
