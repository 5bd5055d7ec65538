/*
 * Static helpers that read device and app state: the SDK level, the app's version code, the font
 * scale, the active network and the current time as text. The methods without a Context parameter
 * take the context from WFHttpEnvironment, so that environment must already hold a context when
 * they are called.
 */
package com.garvirel.android.wiki.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dramerix.http.util.WFHttpEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WikiConfig {

	/**
	 * 获取系统当前版本
	 * @return
	 */
	public static int getSystemCurrentVersion(){
		//得到当前运行系统的API版本
		int mCurrentApiVersion = Build.VERSION.SDK_INT;
		return mCurrentApiVersion ;
	}
	
	/**
	 * 获取应用当前版本号
	 * @param context
	 * @return
	 */
	public static int getSystemCurrentVersioncode(Context context){
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		// Stays 0 when the package lookup fails, so callers get 0 instead of an exception.
		int versioncode = 0;
		try{
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			versioncode = pi.versionCode;
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return versioncode;
	}
	
	/**
	 * 获取系统当前字体大小
	 * @param context
	 * @return
	 */
	public static float getSystemCurrentFontScale(Context context){
		Configuration conf = context.getResources().getConfiguration(); // 获取设置对象
		float multiple = conf.fontScale;
		return multiple;
	}
	//**获取当前的字体缩放比例。
	public static float getMultiple(){
		// Same value as getSystemCurrentFontScale, but read through the shared context instead of
		// a passed one; 1.0 is the default text size and larger values mean the user enlarged
		// text.
		Configuration conf = WFHttpEnvironment.getContext().getResources().getConfiguration(); // 获取设置对象
		float multiple = conf.fontScale;
		return multiple;
	}
	
	public static NetworkInfo getNetWorkType(){
	    ConnectivityManager connectMgr = (ConnectivityManager) WFHttpEnvironment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Null when no network is active, so callers must check for null before reading the type.
	    NetworkInfo info = connectMgr.getActiveNetworkInfo();
		return info;
	   
	}
	
	public static String getDateFormatTime(){
		// Month-day plus 24-hour hour:minute, with no year; the formatter is built on each call,
		// so no instance is shared between threads.
		SimpleDateFormat format=new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
		Date curDate = new Date(System.currentTimeMillis());
		String date=format.format(curDate);
		return date;
	}
	
	
}
