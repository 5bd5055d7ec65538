/*
 * Reports whether particular apps are installed on the device. The two instance methods ask vendor
 * SDK objects (IWXAPI and IWeiboShareAPI) to check for their own client app. The static checkApp
 * instead scans the PackageManager's list of installed packages for an exact package-name match.
 * No state is kept between calls.
 */
package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class IsInstallApp {

    /** 检测微信客户端是否安装 */
    public boolean isWXAppInstalled(Activity context) {
        // A new API object is built on every call, and the third argument true is passed through
        // to createWXAPI unchanged.
        IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        boolean isWXAppInstalledAndSupported = mWeixinAPI.isWXAppInstalled();
        return isWXAppInstalledAndSupported;
    }

    /** 检测微博客户端是否安装 */
    public boolean isSinaAppInstalled(Activity context) {
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context,
                "YOUR_WEIBO_APP_KEY");
        boolean isWBAppInstalled = mWeiboShareAPI.isWeiboAppInstalled();
        return isWBAppInstalled;
    }
	/**
	 * 判断要的应用包名是否已经安装
	 */
	public static boolean checkApp(final Activity context, String packageName) {
		// Null or empty names return false without querying the PackageManager.
		if (packageName == null || "".equals(packageName))
			return false;
		PackageManager pm = context.getPackageManager();
		// Flags 0 asks for basic package info only. The comparison below is exact and
		// case-sensitive, so "com.example" does not match "com.example.app".
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		for (PackageInfo pi : packs) {
			if (pi.applicationInfo.packageName.equals(packageName)) {
				return true;
			}

		}
		return false;
	}
}
