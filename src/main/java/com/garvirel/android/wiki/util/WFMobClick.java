/*
 * Records user actions as Umeng analytics events. Each method builds a string map of attributes
 * and sends it with MobclickAgent.onEvent under a fixed event ID. Entry and Banner events carry a
 * title and position; Login and Offline events carry only a title.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WFMobClick {
  
  public static void clickEntry(Context context,String title,int index){
    Map<String,String> map = new HashMap<String, String>();
    map.put("type", title);
    // The map holds only strings, so the index is stored in decimal form; for example, 3 becomes
    // "3".
    map.put("number",index+"");
    MobclickAgent.onEvent(context,"Entry",map);
  }
  
  public static void clickBanner(Context context,String title,int index){
    Map<String,String> map = new HashMap<String, String>();
    map.put("type", title);
    map.put("number",index+"");
    MobclickAgent.onEvent(context,"Banner",map);
  }
  
  public static void clickLogin(Context context,String title){
    Map<String,String> map = new HashMap<String, String>();
    map.put("login", title);
    MobclickAgent.onEvent(context,"Login",map);
  }
  
  public static void clickOffline(Context context,String title){
    Map<String,String> map = new HashMap<String, String>();
    map.put("offline", title);
    MobclickAgent.onEvent(context,"Offline",map);
  }

}
