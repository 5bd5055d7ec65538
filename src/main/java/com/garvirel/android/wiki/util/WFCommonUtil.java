/*
 * Static helpers with no shared state: a timestamp formatter, a wiki link builder whose path
 * prefix depends on a stored language flag, storage paths that depend on whether external storage
 * is mounted, a connectivity check, a toast shortcut, screen size and density conversions, and an
 * image extension test. getFilePath builds on getRootFilePath, which builds on hasSDCard.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class WFCommonUtil {

	
	/**
	 * 根据传入的日期格式 返回当前时间字符串 如果传入的格式为空则按默认格式返回字符串
	 * @param formatStr 日期字符串格式 例如：yyyyMMddhhmmss等
	 * @return
	 */
	public static  String getCurrrentTimeString(String formatStr)
	{
		String currrentTime = "";
		
		// A null or empty pattern falls back to the default, in which hh is the 12-hour field, so
		// 14:05:09 formats its time part as 020509.
		if(null == formatStr || formatStr.length() == 0)
		{
			formatStr =  "yyyyMMddhhmmss";
		}
		
		SimpleDateFormat df = new SimpleDateFormat(formatStr);
		currrentTime = df.format(new Date());
		
		return currrentTime;
	}

	/**
	 * 将词条处理成酷百链接格式
	 * 
	 * @param key
	 * @return 链接地址
	 */
	public static String conversionUrl(String key) {
		String url;
		// A true language flag selects the zh-tw prefix, otherwise the wiki prefix; both branches
		// try the same three cases in the same order.
		if (WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false)) {
			// A fragment is split off at the first '#' and the app flag goes before it, e.g.
			// "Foo#Bar" gives prefix + "Foo?app=1#Bar". A key with both marks lands here too, so
			// "a?b#c" gives "a?b?app=1#c".
			if (key.contains("#")) {

				String specifiedString = key
						.substring(key.indexOf("#"));
				String preString = key
						.substring(0, key.indexOf("#"));
				url = "http://wiki.knowledge.example/zh-tw/" + preString
						+ "?app=1" + specifiedString;
			} else if (key.contains("?")) {
				// A key that already holds a query is placed at the site root without the language
				// prefix, and the flag is joined with '&'.
				url = "http://wiki.knowledge.example/" + key + "&app=1";
			} else {
				url = "http://wiki.knowledge.example/zh-tw/" + key + "?app=1";
			}
		} else {
			if (key.contains("#")) {

				String specifiedString = key
						.substring(key.indexOf("#"));
				String preString = key
						.substring(0, key.indexOf("#"));
				url = "http://wiki.knowledge.example/wiki/" + preString
						+ "?app=1" + specifiedString;
			} else if (key.contains("?")) {
				url = "http://wiki.knowledge.example/" + key + "&app=1";
			} else {
				url = "http://wiki.knowledge.example/wiki/" + key + "?app=1";
			}
		}
		return url;
	}
	
	/**
	 * 是否有SDCard
	 * @return
	 */
	public static boolean hasSDCard()
	{
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		
	}
	/**
	 * 获取根路径
	 * @return
	 */
	public static String getRootFilePath()
	{
		if(hasSDCard())
		{
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		else
		{
			return Environment.getDataDirectory().getAbsolutePath() + "/data";
		}
	}
	
	/**
	 * 检测网络状态
	 * @return
	 */
	public static boolean checkNetState(Context context) {
		boolean netstate = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true as soon as any reported network is CONNECTED; a missing service or a null
		// info array gives false.
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						netstate = true;
						break;
					}
				}
			}
		}
		return netstate;
	}
	
	/**
	 * 定义toask弹出提示
	 * 
	 * @param context
	 *            上下文
	 * @param tip
	 *            提示信息
	 */
	public static void showToask(final Context context, final String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) 
	{
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
          
        return display.getWidth();
    }
	
	/**
	 * 获取屏幕高度
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) 
	{
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
          
        return display.getHeight();
    }
	
	
	public static double getDeviceInches(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		
		// Pixels over dots per inch give inches per side, and the diagonal follows by Pythagoras:
		// 1080 x 1920 at 480 dpi gives 2.25 and 4 inches, so sqrt(5.0625 + 16) is about 4.59.
		double x=Math.pow(dm.widthPixels/dm.xdpi, 2);
		double y=Math.pow(dm.heightPixels/dm.ydpi, 2);
		double screenInches=Math.sqrt(x+y);
		return screenInches;
	}
	
	/**
	 * Check whether is a tablet.
	 * 判断是否为平板
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context) {  
	    // Keeps only the size bits of screenLayout; large and xlarge both count as a tablet.
	    return (context.getResources().getConfiguration().screenLayout  
	            & Configuration.SCREENLAYOUT_SIZE_MASK)  
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;  
	}
	
	/**
	 * 获取文件存储路径
	 * @return
	 */
	public static String getFilePath() {
		String fileDir;
		if (hasSDCard()) {
			fileDir = Environment.getExternalStorageDirectory()	+ "/garvirel_baike/";
		} else {
			// In this branch getRootFilePath also sees no mounted card, so the result is the data
			// directory plus "/data/com.garvirel.android.wiki/files/"; both branches end with a
			// slash.
			fileDir = getRootFilePath() + "/com.garvirel.android.wiki/files/";
		}
		return fileDir;
	}
	
	/**
	 * 判断是否是图片Url
	 * @param imgTypeStr
	 * @return
	 */
	public static boolean isImageUrl(String imgTypeStr){
		// Matches anywhere in the string and case-sensitively, so "a.JPG" is false while
		// "a.png?x=1" is true.
		return (imgTypeStr.contains(".jpg") || imgTypeStr.contains(".gif") || imgTypeStr.contains(".jpeg") 
				|| imgTypeStr.contains(".png") || imgTypeStr.contains(".swf") || imgTypeStr.contains(".bmp"));
	}
	
	/** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static int dip2px(Context context, float dipValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the int cast rounds positive results to nearest: 3 dp at density 1.5
        // is 4.5, plus 0.5 gives 5 px.
        return (int) (dipValue * scale + 0.5f);  
    }  
  
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Same rounding the other way: 10 px at density 1.5 is about 6.67, plus 0.5 truncates to 7
        // dp.
        return (int) (pxValue / scale + 0.5f);  
    }  
	
}
