/*
 * Holds the preference key names and option codes shared by the helpers. String fields are keys;
 * the int constants are values stored under some of them, with font size and image loading each
 * coded 0 to 2 and question status filters coded 0 to 3. Several keys differ from their field
 * names, such as complexFont, network, slideAble and userPushSwitch, so stored data is found by
 * the string, not the field name.
 */
package com.garvirel.android.wiki.helper;

public class WFKeyValueManager {
	//for cache
	public static String kWFCache_SharePrefences_User = "kWFCache_User";
	/**
	 * A separate cache key from the plain user entry above.
	 */
	public static String kWFCache_SharePrefences_SafeInfo_User = "kWFCache_SafeInfo_User";
	
	//for config
	public static String kWFConfig_Skin = "kWFConfig_Skin";
	//是否是繁体
	public static String kWFConfig_Language = "complexFont";
	
	//字体大小
	public static String kWFConfig_FontSize = "kWFConfig_FontSize";
	/**
	 * Font size codes for kWFConfig_FontSize, running from largest at 0 to smallest at 2.
	 */
	public static final int vWFConfig_FontSize_Big = 0;
	public static final int vWFConfig_FontSize_Normal = 1;
	public static final int vWFConfig_FontSize_Small = 2;
	
	//图片加载模式
	public static String kWFConfig_ImageLoadStyle = "network";
	/**
	 * Image loading codes for kWFConfig_ImageLoadStyle: 0 loads always, 1 only on Wi-Fi, 2 never.
	 */
	public static final int vWFConfig_ImageLoadStyle_AllLoad = 0;
	public static final int vWFConfig_ImageLoadStyle_WifiLoad = 1;
	public static final int vWFConfig_ImageLoadStyle_UnLoad = 2;
	
	//词条左右滑动
	public static String kWFConfig_SlideAble = "slideAble"; 
	
	//消息推送
	public static String kWFConfig_MessagePush = "userPushSwitch";
	
	//区分pad和手机
	public static String kWFConfig_IsTablet = "kWFConfig_IsTablet";
	
	//是否直接进入词条
	public static String kWFConfig_GoFinal_Rule = "kWFConfig_GoFinal_Rule";
	
	//for config游戏
	public static final int kWFConfig_SubjectAll = 0;
	public static final int kWFConfig_SubjectOnline = 1;
	public static final int kWFConfig_SubjectWait = 2;
	public static final int kWFConfig_SubjectFailing = 3;
	//for cache
	public static String kWFCache_SharePrefences_Game_User = "kWFCache_Game_User";
	/**
	 * Cache key for the read state of game messages.
	 */
	public static String kWFCache_Game_Msg_Readed = "kWFCache_GameMessageReaded";		

}
