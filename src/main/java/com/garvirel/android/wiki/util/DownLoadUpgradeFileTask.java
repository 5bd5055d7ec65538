/*
 * Downloads an upgrade APK from a URL on a background thread, shows percent progress in a custom
 * notification, then launches the system installer. Control runs from selfExecute through the
 * constructor, onPreExecute and doInBackground, then to onPostExecute with the file path, or to
 * onCancelled on any failure or cancel. With break-point support, a partial file in the upgrade
 * folder is resumed with an HTTP range request; otherwise the folder is cleared and the file is
 * fetched whole. Before install, the archive must carry this app's package name and the installed
 * signature set. Static fields share the busy flag, the last percent and the notification id
 * across task instances.
 */
package com.garvirel.android.wiki.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.garvirel.android.commons.upgrade.LogUtil;
import com.garvirel.android.commons.upgrade.MD5;
import com.garvirel.android.commons.upgrade.UpgradeUtil;
import com.garvirel.android.wiki.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class DownLoadUpgradeFileTask extends AsyncTask<Void, Integer, String> {

	// 下载url
	private String mUrl;
	private Context mContext;
	/**
	 * Last published percent. It is static so that a restarted task's progress bar and the failure
	 * notification begin where the previous run stopped.
	 */
	private static int mLastProgress;
	private boolean mSupportBreakPoint;
	private Notification mNoti;
	private NotificationManager mNotiManager;
	/**
	 * Busy guard shared by all instances. onPreExecute sets it; onPostExecute clears it after a
	 * non-empty result, and onCancelled clears it too. selfExecute refuses to start while it is
	 * true.
	 */
	private static boolean mIsDownloading = false;
	/**
	 * Computed once when the class loads, from the clock truncated to int. Every task posts to
	 * this id, so the progress, completion and failure states replace one another in a single
	 * notification entry.
	 */
	private final static int notificationId = (int) System.currentTimeMillis();

	/**
	 * 下载最新安装包并弹出安装界面
	 * 
	 * @param context
	 * @param url
	 * @param supportedBreakPoint
	 */
	public static void selfExecute(Context context, String url, boolean supportedBreakPoint) {
		// A second request while a download runs is dropped and only logged.
		if (mIsDownloading) {
			LogUtil.i("Is downloading now!");
			return;
		}
		DownLoadUpgradeFileTask mDownLoadUpgradeFileTask = new DownLoadUpgradeFileTask(context, url,
				supportedBreakPoint);
		mDownLoadUpgradeFileTask.execute();
	}

	/**
	 * 下载新版本安装包
	 * 
	 * @param context
	 * @param url
	 *            下载新版本的地址
	 * @param supportBreakPoint
	 *            是否支持断点续传
	 */
	private DownLoadUpgradeFileTask(Context context, String url, boolean supportBreakPoint) {

		mUrl = url;
		// The application context is kept, not the caller's, because it is used after the caller
		// may be gone: to start the installer and to hold the registered receiver.
		this.mContext = context.getApplicationContext();
		mSupportBreakPoint = supportBreakPoint;

		int icon = R.drawable.icon;
		String tickerText = mContext.getString(R.string.upgrade_is_loading);
		long when = System.currentTimeMillis();

		mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);// 取得NotificationManager对象

		mNoti = new Notification(icon, tickerText, when);// 创建Notification对象
		Intent setIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, setIntent, 0);

		RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.custom_notify);

		// The bar starts at mLastProgress, so a resumed download shows the earlier percent instead
		// of 0.
		rv.setProgressBar(R.id.progressBar1, 100, mLastProgress, false);
		mNoti.contentView = rv;

		// mNoti.contentView的PendingIntent
		mNoti.contentIntent = contentIntent;
		// 点击后自动清除通知
		mNoti.flags = Notification.FLAG_AUTO_CANCEL;

		// Listens for the retry broadcast sent when the failure notification is tapped;
		// FileBroadcast then restarts the download in resume mode.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("download.onRestart");
		FileBroadcast mFileBroadcast = new FileBroadcast();
		mContext.registerReceiver(mFileBroadcast, mFilter);
	}

	@Override
	protected void onPreExecute() {
		mIsDownloading = true;
		mNotiManager.notify(notificationId, mNoti);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		long total;
		URL url;
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		RandomAccessFile raf = null;
		File apk = null;
		String apkPath = null;

		try {
			// Remote size is the divisor for every percentage and decides whether a partial file
			// can be resumed.
			total = UpgradeUtil.getNetFileSize(mUrl);
			url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 10);
			conn.setReadTimeout(1000 * 10);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");

			byte[] buff = new byte[1024 * 60];
			int len = 0;
			long read = 0;
			int progress = 0;
			int preciousProgress = 0;

			// The name is built with MD5.md5s from the URL plus the installed version name and
			// code. A new URL or a changed installed version gives a different name, so an older
			// partial file is not resumed.
			String tmpFileName = MD5.md5s(mUrl+UpgradeUtil.getPackageVersionName(mContext)+UpgradeUtil.getPackageVersionCode(mContext))+".apk";
			
			String saveFolder = WFCommonUtil.getFilePath()+"upgrade/";
			File saveFolderFile = new File(saveFolder);
			if (!saveFolderFile.exists()) {
				saveFolderFile.mkdirs();
			}
			apk = new File(saveFolderFile, tmpFileName);
			// length() returns 0 when the file does not exist, so an absent file never takes the
			// resume path.
			long fileLen = apk.length();

			// Resume only when a partial file exists and is not larger than the remote file. A
			// larger file falls to the else branch, which clears the folder and downloads from the
			// start.
			if (mSupportBreakPoint && apk.exists() && fileLen <= total) {
				// An exact size match means an earlier run finished, so no request is sent and
				// only the package check runs.
				if (fileLen == total) {
					// 已经下载完毕，开始安装
					return installablePath(apk);
				}
				// Asks the server for the bytes from the current length to the end; for example, a
				// fileLen of 40960 sends bytes=40960-.
				conn.setRequestProperty("RANGE", "bytes=" + fileLen + "-");
				conn.connect();
				is = conn.getInputStream();
				read = fileLen;
				// Mode rws writes data synchronously, so bytes already written stay on disk for
				// the next resume if the task is interrupted.
				raf = new RandomAccessFile(apk, "rws");
				// 从已下载部分的末尾继续写入
				raf.seek(fileLen);
				while ((len = is.read(buff, 0, buff.length)) > 0) {
					// 如果已经取消任务，则中断下载
					if (isCancelled()) {
						return null;
					}
					raf.write(buff, 0, len);

					read += len;
					// Percent includes the bytes already on disk; for example, read 51200 of total
					// 102400 gives 50. Integer division truncates the result.
					progress = (int) (read * 100 / total);
					// Progress is published only when the whole percent rises, so the UI thread
					// gets at most about 100 updates.
					if (progress - preciousProgress > 0) {
						publishProgress(progress);
						preciousProgress = progress;
						mLastProgress = preciousProgress;
					}
				}
				raf.close();
			} else {
				conn.connect();
				is = conn.getInputStream();
				// 删除旧版本安装包
				UpgradeUtil.deleteContentsOfDir(saveFolderFile);
				fos = new FileOutputStream(apk);
				while ((len = is.read(buff, 0, buff.length)) > 0) {
					// 如果已经取消任务，则中断下载
					if (isCancelled()) {
						return null;
					}
					fos.write(buff, 0, len);

					read += len;
					progress = (int) (read * 100 / total);
					if (progress - preciousProgress > 0) {
						publishProgress(progress);
						preciousProgress = progress;
						mLastProgress = preciousProgress;
					}
				}
				fos.flush();
			}

			// A completed download still passes through the package and signature check; a
			// mismatch yields null and cancels the task.
			apkPath = installablePath(apk);
		} catch (MalformedURLException e) {
			LogUtil.e(e);
			// 中断任务处理
			cancel(true);
			apkPath = null;
		} catch (IOException e) {
			LogUtil.e(e);
			cancel(true);
			apkPath = null;
		} finally {
			// Streams are closed on every path, including the early returns on cancel.
			UpgradeUtil.closeInputStream(is);
			UpgradeUtil.closeOutputStream(fos);
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					LogUtil.e(e);
				}
			}
		}
		return apkPath;
	}

	/**
	 * 安装包须与当前应用包名一致且签名相同，否则删除并中断任务
	 */
	private String installablePath(File apk) {
		// Returns the absolute path on a match. Otherwise it deletes the file so it is not resumed
		// later, and cancels the task so onCancelled shows the failure notification.
		if (hasMatchingSignature(apk)) {
			return apk.getAbsolutePath();
		}
		LogUtil.i("Downloaded package does not match the installed application!");
		apk.delete();
		cancel(true);
		return null;
	}

	private boolean hasMatchingSignature(File apk) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// If the archive info is missing, has no signatures or names a different package, the
		// check fails before the installed package is queried.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Signatures are compared as sets, so order and repeats are ignored, but every signer
			// must appear on both sides.
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(archive.signatures))
							.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		LogUtil.i("the current percent of downloaded:" + values[0]);
		super.onProgressUpdate(values);
		// A value of 100 is not drawn, because onPostExecute replaces the bar with the finished
		// state.
		if (values[0] < 100) {
			mNoti.contentView.setProgressBar(R.id.progressBar1, 100, values[0], false);
			mNoti.contentView.setTextViewText(R.id.textView1, mContext.getString(R.string.has_downed) + " " + values[0]
					+ "%");
			mNotiManager.notify(notificationId, mNoti);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// A null or empty path means there is no installable file; cancelled tasks go to
		// onCancelled instead of this method.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		super.onPostExecute(result);
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(result)),
				"application/vnd.android.package-archive");
		// Needed because the installer is started from the application context rather than from an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mNoti.contentView.setViewVisibility(R.id.progressBar1, View.INVISIBLE);
		mNoti.contentView.setTextViewText(R.id.textView1, "下载完成，请点击安装");
		// Tapping the notification opens the installer again for the same file.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
		mNoti.contentIntent = contentIntent;
		mNotiManager.notify(notificationId, mNoti);

		// 启动系统进行安装
		mContext.startActivity(intent);
		mIsDownloading = false;
	}

	@Override
	protected void onCancelled(String result) {
		int icon = R.drawable.icon;
		String tickerText = mContext.getString(R.string.download_fail);
		long when = System.currentTimeMillis();
		// A fresh Notification replaces the progress one under the same id and keeps the last
		// percent on its bar.
		mNoti = new Notification(icon, tickerText, when);
		RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.custom_notify);
		rv.setTextViewText(R.id.textView1, mContext.getString(R.string.please_try_later));
		rv.setProgressBar(R.id.progressBar1, 100, mLastProgress, false);
		mNoti.contentView = rv;
		// 重新下载的Intent
		Intent intent = new Intent("download.onRestart");
		// Tapping sends the retry broadcast that FileBroadcast receives.
		PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
		mNoti.contentIntent = contentIntent;
		mNotiManager.notify(notificationId, mNoti);
		mIsDownloading = false;
	}

	public class FileBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("download.onRestart".equals(action)) {
				// The restart always uses break-point support, whatever mode the failed task used,
				// and reuses the outer task's URL.
				DownLoadUpgradeFileTask.selfExecute(mContext, mUrl, true);
			}

		}

	}
}
