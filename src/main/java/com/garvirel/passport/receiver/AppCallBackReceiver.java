/*
 * Runs app initialization when a broadcast arrives, then tells the listener the app woke up. The
 * init request goes to the PassportService bean. A static flag stops a second request from going
 * out while one is still pending, and the callback clears it on success or failure. On success,
 * the reply's "pop" or "pop1" object becomes at most one listener action, and a "downloadPage"
 * object goes to newInstall. setListener is expected to run before any broadcast arrives, because
 * both paths call the listener directly.
 */
package com.garvirel.passport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.passport.interfaces.AppCallBackListener;
import com.garvirel.passport.service.PassportService;

public class AppCallBackReceiver extends BroadcastReceiver {

  private final String TAG = getClass().getName();
  public static final String ACTION_APP_START = "action_app_start";
  public static final String ACTION_APP_BACKGROUND = "action_app_background";
  public static final String ACTION_APP_WAKEUP = "action_app_wakeup";
  private AppCallBackListener listener;
  /**
   * Static, so the guard covers every receiver instance; it stays true from sending the request
   * until either callback runs.
   */
  private static boolean isLoading = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Only ACTION_APP_START sends "init". Any other action, or a missing one, sends null; for
    // example ACTION_APP_WAKEUP passes null.
    initApp(intent.getAction() != null && intent.getAction().equals(ACTION_APP_START)?"init":null);
    // Runs on every broadcast, even when initApp returned early, and before the init reply comes
    // back.
    listener.appWeakUp();
  }

  private synchronized void initApp(String initType){
      if(isLoading)
        return;
      isLoading = true;
      BeanContext.getBean(PassportService.class).initApp(initType,new MBAUICallback<JSONObject>(){
          @Override
          public void onSuccess(Boolean abort, JSONObject data) {
              isLoading = false;
              JSONObject popData = data.getJSONObject("pop");
              JSONObject popData1 = data.getJSONObject("pop1");
              JSONObject newInstall = data.getJSONObject("downloadPage");
              // "pop" wins over "pop1". If "pop" has at least one key, its "poptype" and nested
              // "data" go to the listener and "pop1" is ignored. Otherwise a non-empty "pop1" is
              // sent whole under the fixed type "app_ad_pop".
              if(popData!=null&&popData.size()>0) {
                  String popType = popData.getString("poptype");
                  JSONObject subData = popData.getJSONObject("data");
                  listener.action(popType, subData);
              }else if(popData1!=null&&popData1.size()>0) listener.action("app_ad_pop", popData1);
              // Checked on its own, so it can fire alongside either pop action; an empty object
              // still counts here.
              if(newInstall!=null){
                  listener.newInstall(newInstall);
              }

          }

          @Override
          public void onFailure(int errorMessage, String errorMsg) {
              // Only the flag is reset, so the next broadcast can send a new request.
              isLoading = false;
          }
      });
  }

  //===========================BEGIN@[回调处理]==================================

  public void setListener(AppCallBackListener listener) {
    this.listener = listener;
  }

  //===========================END@[回调处理]==================================
}
