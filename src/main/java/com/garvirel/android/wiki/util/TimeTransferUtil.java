/*
 * Turns yyyyMMddHHmmss strings into display text. calculateTime parses them to epoch milliseconds,
 * getTime renders a relative age in Chinese or falls back to a yyyy-MM-dd date, and formatTime
 * always gives the date.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeTransferUtil {
	
	private final long minute = 60;// 1分钟
	private final long hour = 60 * minute;// 1小时
	private final long day = 24 * hour;// 1天

	private static TimeTransferUtil instance=null;
	
	/**
	 * Created on first call and shared afterwards.
	 */
	public static TimeTransferUtil getInstance() {
		if(instance==null){
			instance = new TimeTransferUtil();
		}
		return instance;
	}
	
	

	public String getTime(String timeStr) {
		long time=calculateTime(timeStr);
		String ftime = "";
		long now = System.currentTimeMillis();
		// Integer division truncates the result. For example, 150 seconds ago falls in the minute
		// band as 150 / 60 = 2, giving 2分钟前.
		long second = (now - time) / 1000;
		if (second >= 0 && second < minute) {
			ftime = second + "秒前";
		} else if (second >= minute && second < hour) {
			int miniter = (int) (second / minute);
			ftime = miniter + "分钟前";
		} else if (second >= hour && second < day) {
			int hours = (int) (second / hour);
			ftime = hours + "小时前";
		} else if (second >= day && second <= 10 * day) {
			int days = (int) (second / day);
			ftime = days + "天前";
		} else {
			// A null or unparseable string yields time 0, which is replaced by now so today's date
			// is shown.
			if(time==0){
				time = now;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			ftime = sdf.format(time);
		}
		return ftime;
	}
	/**
	 * parses a yyyyMMddHHmmss string into epoch milliseconds, 0 if null or unparseable
	 * @param time
	 * @return
	 */
   public long calculateTime(String time){	
	 long timelong = 0;
   if(time!=null){	
	SimpleDateFormat format = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	try {
	Date date = format.parse(time);
	timelong = date.getTime();
	} catch (ParseException e) {
		// unparseable input leaves 0
	        }
      }
     return timelong;
   }	
   public String formatTime(String timeStr){
	   long time=calculateTime(timeStr);
	   if(time==0){
		  time = System.currentTimeMillis();
	   }
	   SimpleDateFormat sdf =   
           new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);  
       return sdf.format(time);  
   }
}
