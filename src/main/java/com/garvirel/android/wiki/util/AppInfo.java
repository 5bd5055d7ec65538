/*
 * Builds a user-agent style string from the language preference, the package version name and
 * code, the device model and the Android release. getInstance returns one eagerly created
 * instance. Each AppInfoSearch call overwrites that instance's fields and then joins them, so if
 * the package lookup fails the string keeps earlier values, or null.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class AppInfo {
	private String    font;
	private String    mode;
	private String    Code;
	private String    phoneCode;
	private String    versionName;

	public String AppInfoSearch(Context context) {
		final PackageManager pm = context.getPackageManager(); 

	    try { 
	    	SharePrefUtil sharePrefUtil = SharePrefUtil.getInstance(context);
			boolean isComplexFont = sharePrefUtil.isComplexLanguage();
			// The complex-language preference selects the Traditional tag zh-tw; otherwise the
			// Simplified tag zh-cn is used.
			if(isComplexFont){
				font="zh-tw";
			}else{
				font="zh-cn";
			}
	        PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0); 
	        int versionCode = info.versionCode; 
	        Code = Integer.toString(versionCode);
	        versionName = info.versionName;
	        mode=Build.MODEL; 
   		if(!TextUtils.isEmpty(Code)){
   			// Decoding before encoding stops an already encoded model name from being encoded
   			// twice; for example, the model Pixel 7 becomes Pixel+7.
   			String  decode=URLDecoder.decode(mode);
   		     mode=URLEncoder.encode(decode);
   		}else{
   			mode="wikiMobile";
   		}
	        phoneCode = Build.VERSION.RELEASE;
	    } catch (PackageManager.NameNotFoundException e) {
	    }

		// Example: version 1.2, code 12, model Pixel+7, release 13 and Simplified font give
		// GARVIREL-WIKI-APP/1.2(Pixel+7; Android 13;zh-cn;Build/12).
		String AppInfo =
		        "GARVIREL-WIKI-APP/"
		                        + versionName
		                        + "(" + mode+"; Android "+phoneCode+";"
		                        +font+";"
		                        + "Build/" + Code + ")";

		return AppInfo;

	}
	private AppInfo(){
	};
	private static AppInfo instance = new AppInfo();
	public static AppInfo getInstance() {
		return instance;
	}
}
