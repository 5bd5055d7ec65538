/*
 * Sends custom analytics events through Umeng's MobclickAgent, with zero to four named attributes,
 * pairs passed as varargs, or a numeric value. Every overload uses one static map and clears and
 * refills it before each send. After a call, the map therefore holds only that event's attributes.
 */
package com.garvirel.framework.utils;

import android.content.Context;

import com.garvirel.framework.context.MBAContextManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 自定义统计事件
 */
public class CustomEventUtil {
	/**
	 * Shared by every overload. Each call must clear it first so attributes from the previous
	 * event are not sent again.
	 */
	static HashMap<String, String> map = new HashMap<String, String>();
	/**无参数**/
	public static void setCustomEvent(Context context, String eventID) {
		map.clear();
		MobclickAgent.onEvent(context, eventID, map);
	}
	
	/**一个参数**/
	public static void setCustomEvent(Context context, String eventID, String parameterID, String parameterName) {
		map.clear();
		// A null or repeated parameter ID is used as the map key unchanged. A repeated ID keeps
		// only the last value.
		map.put(parameterID, parameterName);
		MobclickAgent.onEvent(context, eventID, map);
	}
	
	/**两个参数**/
	public static void setCustomEvent(Context context, String eventID, String parameterID, String parameterName,
			String parameterID2, String parameterName2) {
		map.clear();
		map.put(parameterID, parameterName);
		map.put(parameterID2, parameterName2);
		MobclickAgent.onEvent(context, eventID, map);
	}
	
	/**三个参数**/
	public static void setCustomEvent(Context context, String eventID, String parameterID, String parameterName,
			String parameterID2, String parameterName2, String parameterID3, String parameterName3) {
		map.clear();
		map.put(parameterID, parameterName);
		map.put(parameterID2, parameterName2);
		map.put(parameterID3, parameterName3);
		MobclickAgent.onEvent(context, eventID, map);
	}
	
	/**四个参数**/
	public static void setCustomEvent(Context context, String eventID, String parameterID, String parameterName,
			String parameterID2, String parameterName2, String parameterID3, String parameterName3,
			String parameterID4, String parameterName4) {
		map.clear();
		map.put(parameterID, parameterName);
		map.put(parameterID2, parameterName2);
		map.put(parameterID3, parameterName3);
		map.put(parameterID4, parameterName4);
		MobclickAgent.onEvent(context, eventID, map);
	}
	
	/**无Context: 用应用的Context, 参数为成对的参数ID与参数值**/
	public static void setCustomEvent(String eventID, String... parameters) {
		map.clear();
		// Items are read in pairs, and a trailing unpaired item is ignored. For example, ("a",
		// "1", "b") sends {a=1}. An empty argument list sends no attributes.
		for (int i = 0; i + 1 < parameters.length; i += 2) {
			map.put(parameters[i], parameters[i + 1]);
		}
		// The context comes from MBAContextManager, so callers do not need one.
		MobclickAgent.onEvent(MBAContextManager.getInstance().getContext(), eventID, map);
	}

	/**
	 * duration is passed to onEventValue as the event's numeric value, alongside a single
	 * attribute.
	 */
	public static void setCustomEventValue(Context context, String eventID, String parameterID, String parameterName,
			int duration) {
		map.clear();
		map.put(parameterID, parameterName);
		MobclickAgent.onEventValue(context, eventID, map, duration);
	}
}
