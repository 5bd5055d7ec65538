/*
 * Receives Umeng push-message broadcasts and parses the message JSON carried in an intent extra
 * into a UMessage. It reports the message to UTrack as dismissed or clicked, depending on the
 * action. For clicks, it maps the custom payload to a MessageModel and dispatches it through
 * ClickDistributeHelper as NOTIFICATION_DATA; when no model results, it hands the raw UMessage to
 * DataConverter instead. Failures become stack-trace text that is printed and uploaded through
 * appLog, which resolves MainService from BeanContext. dealWebPush is a separate entry point that
 * reads routing keys from a UMessage's extra map and either opens a router page or dispatches an
 * ad click.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataConverter;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 这是umeng的通知消息逻辑处理类
 * 服务器推送的统一消息进入,消息下拉栏点击进入
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Compared with the broadcast action to tell a dismissal apart from a click.
     */
    public static final String ACTION_CANCEL = StringFog.decrypt(new byte[]{}, new byte[]{});

    String content;

    /**
     * Fire-and-forget upload of a log line. Both callbacks are empty, so success and failure are
     * ignored and nothing is retried.
     */
    public void appLog(String log) {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.appLog(log, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both early returns skip tracking entirely, so a broadcast without the message extra
        // leaves no dismissal or click record.
        if (intent == null) {
            return;
        }
        String msg = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (msg == null) {
            return;
        }
        try {
            // The org.json type is spelled out because the imported JSONObject is fastjson's.
            // Malformed extra text throws JSONException here and goes to the first catch.
            UMessage msgObj = new UMessage(new org.json.JSONObject(msg));
            String action = intent.getAction();
            // TextUtils.equals does not throw on a null action. Any action other than
            // ACTION_CANCEL is treated as a click.
            if (TextUtils.equals(ACTION_CANCEL, action)) {
                UTrack.getInstance(context).trackMsgDismissed(msgObj);
            } else {
                // 点击事件的统计
                UTrack.getInstance(context).trackMsgClick(msgObj);
                // 自定义消息的打开逻辑
                MessageModel model = MBAJsonUtils.jsonToModel(msgObj.custom, MessageModel.class);
                // When the custom payload yields no MessageModel, the whole UMessage goes to
                // DataConverter, and neither ClickEventHelper nor ClickDistributeHelper runs.
                if(model == null){
                   DataConverter.notificationData(msgObj);
                    return;
                }
                // Four fixed entries, two of them true flags, travel with the model into
                // ClickDistributeHelper.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                // The push click is recorded before dispatch, so it is counted even if the
                // dispatch then throws into the generic catch.
                ClickEventHelper.clickPush(model);
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.NOTIFICATION_DATA)
                        .setDataModel(model)
                        .setMap(map)
                        .click();
            }
        } catch (JSONException e) {
            // Renders the full stack trace into a string so it can be both printed and uploaded
            // through appLog.
            ByteArrayOutputStream subtitle = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(subtitle);
            e.printStackTrace(ps);
            String exception = subtitle.toString();
            System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + exception);
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{})+exception);
        } catch (Exception e) {
            ByteArrayOutputStream subtitle = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(subtitle);
            e.printStackTrace(ps);
            String exception = subtitle.toString();
            System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + exception);
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{})+exception);
            // Only the generic failure path opens a fallback route. A JSON parse failure is caught
            // first by the more specific clause and only logs.
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void dealWebPush(Context context, UMessage msg) {
        // countType starts from a default and is overwritten only when its key appears in
        // msg.extra. With a null extra, the loop is skipped and the default picks the branch.
        String countType = StringFog.decrypt(new byte[]{}, new byte[]{});
        String webUrl = null;
        String customValue = null;
        if (msg.extra != null) {
            String customKey = "";

            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                customKey = entry.getKey();
                String value = entry.getValue();
                if(customKey.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    webUrl = value;
                }else if(customKey.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    // String.valueOf turns a null value into the text null rather than leaving
                    // countType null, so the equals calls below do not throw on countType.
                    countType = String.valueOf(value);
                }else if(customKey.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    customValue = value;
                }
            }
        }

        Map<String, Object> map = new HashMap<>();

        // This first branch opens its page without parameters and needs no webUrl. The branches
        // after it read webUrl, so they require the url key to have been present in extra.
        if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().openAsNewTask(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Keeps the text after the last separator. If the separator is absent, lastIndexOf
            // gives -1 and the +1 makes the substring start at 0, keeping the whole URL.
            String url = webUrl.substring(webUrl.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openAsNewTask(StringFog.decrypt(new byte[]{}, new byte[]{}), map );
        } else if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Only this branch records a custom analytics event before opening its page.
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            String id = webUrl.substring(webUrl.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openAsNewTask(StringFog.decrypt(new byte[]{}, new byte[]{}), map );
        } else if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webUrl.substring(webUrl.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Unlike its sibling branches, this opens for a result from the current activity
            // reported by MBAContextManager rather than as a new task.
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), map );
        } else if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Passes the whole webUrl, not a trailing segment, and opens without forcing a new
            // task.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webUrl);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map );
        } else if (countType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String tail = webUrl.substring(webUrl.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1);
            // Cuts the tail at its first occurrence of a second separator. If that separator is
            // missing, indexOf gives -1 and substring(0, -1) throws.
            String id = tail.substring(0, tail.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map );
        } else {
            // Any other countType is packed into a fastjson object, together with the custom value
            // parsed and flagged when present, and dispatched as AD_DATA in JSON string form.
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), countType);
                if(customValue!=null){
                    // A customValue that is not valid JSON throws here and is caught below, so no
                    // click is dispatched for it.
                    JSONObject customJson = JSON.parseObject(customValue);
                    customJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),true);
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), customJson );
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(jsonObject.toJSONString())
                        .setMap(map)
                        .click();
            } catch (Exception e) {
                // Failures in this fallback only print. The router branches above have no such
                // catch, so their exceptions reach the caller.
                e.printStackTrace();
            }
        }

    }


}
