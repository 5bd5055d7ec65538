/*
 * Handles a click on a Umeng push notification and routes the app according to the message
 * payload. onMessage reads the payload string from the intent. If the privacy dialog is still
 * pending, it starts SplashActivity, reports the click and logs the extras, and stops there.
 * Otherwise it posts the payload to the handler, which runs dealMessage on the main thread and
 * then finishes the activity. dealMessage parses the payload as a UMessage and turns it into an
 * AdModel, a MessageModel or a web-push event from dealWebPush, each sent through
 * ClickDistributeHelper. The jsonstr field is shared with the catch blocks, which log it together
 * with the raw payload.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataConverter;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MipushReceiveActivity extends UmengNotifyClickActivity
{
    UMessage message;
    /**
     * Gson serialization of the most recent message's extra map; catch blocks log it, so a failure
     * before reassignment logs the value from an earlier message.
     */
    String jsonstr;
    /**
     * Holds the DataConverter.notificationDataConverter output for the last custom message.
     */
    String content;
    /**
     * Sends text to MainService.appLog fetched from BeanContext; both callbacks are empty, so the
     * caller never waits on or reacts to the result.
     */
    private void appLog(String s) {
        BeanContext.getBean(MainService.class).appLog(s, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject o) {

            }

            @Override
            public void onFailure(int errorNo, String e) {

            }
        });
    }

    /**
     * Built during field initialization, so it uses the looper of the thread creating the
     * activity; each message runs dealMessage and then finish(), closing the activity once
     * dealMessage returns.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
            dealMessage(s);
            finish();
        }
    };

    public void dealMessage(String s) {
        try {
            // The payload is logged and a router page is opened before any parsing, so that page
            // opens for every payload that reaches here.
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

            // A payload without this marker is only reported through appLog and no UMessage is
            // built; a null payload throws here and ends in the generic Exception branch.
            if (!s.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                return;
            }
            // 处理友盟消息
            UMessage msg = new UMessage(new org.json.JSONObject(s));
            // Reports the click to Umeng before any routing, so tracking happens even if later
            // conversion fails.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

            if (msg.extra != null) {
                Gson gson = new Gson();
                // The extra map is serialized by Gson and reparsed by fastjson to get a JSONObject
                // that can be queried and modified.
                jsonstr = gson.toJson(msg.extra);
                JSONObject jsonObject = JSON.parseObject(jsonstr);

                // fastjson returns null for a missing key, which selects the web-push branch
                // below.
                final JSONObject dataObj = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                final String type = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (dataObj != null) {
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataObj);

                    // Dispatch is delayed by 1000 ms on a new handler; by then handleMessage has
                    // already called finish(), so the runnable relies only on static helpers and
                    // the captured jsonObject and type.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            AdModel adModel = MBAJsonUtils.jsonToModel(jsonObject, AdModel.class);
                            // The type read from the top-level extras is copied onto the model
                            // data, and the fromNotification flag marks where the click came from.
                            adModel.getData().setType(type);
                            adModel.getData().setFromNotification(true);
                            // Action map with one boolean flag and two string entries, handed to
                            // ClickDistributeHelper with the model.
                            Map<String, Object> map = new HashMap<>();
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            ClickEventHelper.clickAdPush(adModel);
                            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).setMap(map).click();
                        }
                    }, 1000);
                } else {
                    // Extras without a data object are treated as a web push.
                    dealWebPush(msg);
                }
                return;
            } else {
                // 处理自定义通知栏消息
                MessageModel messageModel = MBAJsonUtils.jsonToModel(msg.custom, MessageModel.class);

                if (null == messageModel) { // 网页友盟推送消息的解析

                    dealWebPush(msg);
                } else { // Android打点消息的解析
                    content = DataConverter.notificationDataConverter(messageModel);
                    Map<String, Object> actionMap = new HashMap<>();

                    // Same shape as the ad action map: one boolean flag and two string entries.
                    actionMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    actionMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    actionMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Records the click event first, then dispatches the model as
                    // NOTIFICATION_DATA.
                    ClickEventHelper.clickPush(messageModel);
                    ClickDistributeHelper.getInstance().setDataType(DataType.NOTIFICATION_DATA).setDataModel(messageModel).setMap(actionMap).click();
                }
            }
        } catch (JSONException e) {
            // Captures the stack trace as text through a PrintStream over a byte buffer so it can
            // be sent through appLog with jsonstr and the payload.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String result = baos.toString();
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + jsonstr + StringFog.decrypt(new byte[]{}, new byte[]{}) + s + StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
            // While the privacy dialog is pending no page is opened, so nothing is shown before
            // consent.
            if (MBAAccountHelper.isNeedPrivacyDialog()) {
                return;
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception ex) {
            // Any other exception, including a failure in dealWebPush, is printed and logged, then
            // routes to a page without the privacy check used in the JSON branch.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            ex.printStackTrace(ps);
            String result = baos.toString();
            System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + result);

            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + result + StringFog.decrypt(new byte[]{}, new byte[]{}) + jsonstr + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only defers to the superclass; the payload arrives through onMessage.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 自定义消息将在该方法接收
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Payload string stored in the intent under a decrypted key; it may be null if the extra
        // is absent.
        String message = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Message msg = Message.obtain();
        msg.obj = message;
        boolean needPrivacy = MBAAccountHelper.isNeedPrivacyDialog();
        if (needPrivacy) {
            // With privacy pending, the app starts at the splash screen and the click is only
            // tracked and logged; no routing happens, and since the handler is not used, finish()
            // is not called here.
            startActivity(new Intent(this, SplashActivity.class));
            String s = (String) msg.obj;
            try {
                // 处理友盟消息
                UMessage msgg = new UMessage(new org.json.JSONObject(s));
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msgg);
                if (msgg.extra != null) {
                    Gson gson = new Gson();
                    jsonstr = gson.toJson(msgg.extra);
                    JSONObject jsonObject = JSON.parseObject(jsonstr);

                    final JSONObject dataObj = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + jsonstr + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    if (dataObj != null) {
                        jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataObj);
                        final AdModel adModel = MBAJsonUtils.jsonToModel(jsonObject, AdModel.class);
                        adModel.getData().setFromNotification(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + jsonstr + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            // Returning here keeps the payload away from the handler, so dealMessage never runs
            // for it.
            return;
        }
        // Normal path: dealMessage runs on the handler's thread, and the activity then finishes.
        handler.sendMessage(msg);
    }

    /**
     * Scans the extras for three keys giving the url, the event type and the parameters; eventType
     * starts from a default value, so it is never null, while url and paramters stay null when
     * their keys or the extras are missing.
     */
    public void dealWebPush(UMessage msg){ // 网页友盟推送消息的解析
        String eventType = StringFog.decrypt(new byte[]{}, new byte[]{});
        String url = null;
        String paramters = null;
        Map<String, String> msgMap = msg.extra;
        if (msgMap != null) {
            for(Map.Entry<String, String> entry:msgMap.entrySet()){
                String keyPost = entry.getKey();
                String value = entry.getValue();
                if(keyPost.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    url = value;
                }
                if(keyPost.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    eventType = String.valueOf(value);
                }
                if(keyPost.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    paramters = value;
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        // eventType is compared with constants in order; the first match opens a fixed page as a
        // new task with no params.
        if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().openAsNewTask(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Keeps the text after the last separator; for "a<sep>b<sep>c" this gives "c", and
            // with no separator lastIndexOf returns -1, so the whole string is kept.
            url = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openAsNewTask(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Same as the previous case but records a custom event first.
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            url = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openAsNewTask(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            url = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openAsNewTask(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The url is passed unchanged, and the page opens with open rather than as a new task.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (eventType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            url = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            // After taking the tail, cuts at the first second separator: "x<A>y<B>z" becomes
            // "y<B>z", then "y"; a missing second separator makes indexOf return -1 and substring
            // throw.
            url = url.substring(0, url.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else {
            // Any other type becomes a JSON action holding the event type and, if present, the
            // parsed parameters with an added true flag, dispatched as AD_DATA with empty params;
            // a parse failure is printed and nothing is dispatched.
            try {
                JSONObject actionObject = new JSONObject();
                actionObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventType);
                if (paramters != null) {
                    JSONObject jsonParamters = JSON.parseObject(paramters);
                    jsonParamters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    actionObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonParamters);
                }
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(actionObject.toJSONString()).setMap(params).click();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
