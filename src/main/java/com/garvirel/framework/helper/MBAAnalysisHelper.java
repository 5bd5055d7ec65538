/*
 * Stores analytics flags and playback counters in the analysis shared-preferences store so they
 * survive restarts. setEnterBackgroundTime writes the background timestamp that
 * isRestartFromBackground later reads. Play counts and start positions are tied to a media id, and
 * only the latest id is remembered for each.
 */
package com.garvirel.framework.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;

//统计辅助工具
public class MBAAnalysisHelper {

	//是否是从后台重新打开app
	public static boolean isopenApp() {
		boolean bool = MBASPUtil.getAnalysisInstance().getBooleanValue(
				"isopenApp");
		return bool;
	}

	public static void setopenApp(boolean b) {
		MBASPUtil.getAnalysisInstance().setBooleanValue("isopenApp", b);
	}

	//app是否自动启动
	public static boolean isLauncherApp() {
		// Defaults to true when the value has never been set.
		return MBASPUtil.getAnalysisInstance().getBooleanValue("isLauncherApp", true);
	}

	//app是否自动启动
	public static void setLauncherApp(boolean b) {
		MBASPUtil.getAnalysisInstance().setBooleanValue("isLauncherApp", b);
	}

	//判断是否在后台超过8小时
	public static boolean isRestartFromBackground() {
		long t = MBASPUtil.getAnalysisInstance().getLongVale("EnterBackgroundTime");
		// Integer division truncates, so 7 hours 59 minutes gives 7 and the result is false.
		int hour = (int) ((System.currentTimeMillis() - t) / 1000 / 60 / 60);
		return hour >= 8;
	}

	//记录累计播放事件（实际上是点击的的第几次统计）
	public static int statisticsPlayTime(String mid) {
		String curMid = MBASPUtil.getAnalysisInstance().getStringValue("CurPlayMid");
		int playtime = MBASPUtil.getAnalysisInstance().getIntVale("PlayTimeRecord", 0);
		// A different id resets the counter, so calls with A, A, B return 1, 2, 1.
		if(!TextUtils.equals(curMid, mid)) {
			MBASPUtil.getAnalysisInstance().setStringValue("CurPlayMid",mid);
			playtime = 0;
		}
		playtime++;
		MBASPUtil.getAnalysisInstance().setIntVale("PlayTimeRecord",playtime);
		return playtime;
	}

	//记录当前播放video播放位置
	public static void statisticsPlayStartTime(int position, String mid) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("mid", mid);
		jsonObject.put("startTime", position);
		// Overwrites the previous record, so only one id's start position is kept.
		MBASPUtil.getAnalysisInstance().setStringValue("statisticsPlayStartTime", jsonObject.toJSONString());
	}

	//获取当前播放video播放开始时间
	public static int getStatisticsPlayStartTime(String mid) {
		// Returns -1 when nothing is stored or when the stored id differs from mid.
		int startTime = -1;
		String timeJson = MBASPUtil.getAnalysisInstance().getStringValue("statisticsPlayStartTime");
		if(!TextUtils.isEmpty(timeJson)) {
			JSONObject jsonObject = MBAJsonUtils.toJSONObject(timeJson);
			if(TextUtils.equals(mid, jsonObject.getString("mid"))) {
				startTime = jsonObject.getIntValue("startTime"); //播放开始时，当前video的startTime
			}
		}
		return startTime;
	}

	//记录进入后台时间
	public static void setEnterBackgroundTime() {
		MBASPUtil.getAnalysisInstance().setLongVale("EnterBackgroundTime", System.currentTimeMillis());
	}

}
