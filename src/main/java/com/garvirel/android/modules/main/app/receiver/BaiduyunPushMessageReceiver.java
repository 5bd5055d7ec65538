/*
 * Handles the callbacks of the Baidu push service library. onBind stores the new channelId and
 * records the device with PassportService. Unbind and notification-arrived callbacks only write to
 * the log. onMessage logs the payload and shows a local notification. onNotificationClicked opens
 * a route at once and, one second later, parses the custom content into a MessageModel, records a
 * click event and dispatches the model through ClickDistributeHelper. The content field is written
 * inside that delayed task and read in the click handler's catch block.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataConverter;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.NotificationHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.passport.service.PassportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BaiduyunPushMessageReceiver extends PushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = BaiduyunPushMessageReceiver.class
            .getSimpleName();
    /**
     * Written only by the delayed click task. A failure in onNotificationClicked before that task
     * runs therefore logs the value left by an earlier click, or null.
     */
    private String content;

    private boolean isRequest = false;

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // The log line begins with a decrypted prefix followed by the error code.
        String responseString = StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode;

        // The success check only adds a log entry; saving the token and recording the device below
        // run whatever errorCode is.
        if (errorCode == 0) {
            // 绑定成功
            MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Read before saveBaiduyunDeviceToken is called with the new channelId, so the log and
        // recordDevice get the value that was stored beforehand.
        String deviceToken = MBAAccountHelper.getDeviceToken();
        responseString += StringFog.decrypt(new byte[]{}, new byte[]{}) + appid + StringFog.decrypt(new byte[]{}, new byte[]{}) + userId + StringFog.decrypt(new byte[]{}, new byte[]{}) + channelId + StringFog.decrypt(new byte[]{}, new byte[]{}) + requestId + StringFog.decrypt(new byte[]{}, new byte[]{}) + deviceToken;
        MBALog.d(TAG, responseString);
        MBAAccountHelper.saveBaiduyunDeviceToken(channelId);
        PassportService service = BeanContext.getBean(PassportService.class);
        // Sends the new channelId together with the token read above and the flag true.
        service.recordDevice(channelId, deviceToken, true);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + requestId;
        MBALog.d(TAG, responseString);

        if (errorCode == 0) {
            // 解绑定成功
            MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // updateContent writes to the log and does nothing else.
        updateContent(context, responseString);
    }

    /**
     * The tag set, delete and list callbacks are empty, so their results are ignored.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    @Override
    public void onMessage(Context context, String message, String customContentString, int msgType) {
        String messageString = StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + customContentString;
        MBALog.d(TAG, messageString);

        // Parsing validates the custom content, but the value read by getString is discarded. A
        // JSONException is only printed, and the notification is still shown.
        if (!TextUtils.isEmpty(customContentString)) {
            org.json.JSONObject customJson = null;
            try {
                customJson = new org.json.JSONObject(customContentString);
                if (!customJson.isNull(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    customJson.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The notification text is the full logged string, including the raw custom content.
        NotificationHelper.with(context, false).showNotification(messageString);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description,
                                      String customContentString) {
        String notifyString = StringFog.decrypt(new byte[]{}, new byte[]{}) + title + StringFog.decrypt(new byte[]{}, new byte[]{}) + description + StringFog.decrypt(new byte[]{}, new byte[]{}) + customContentString;
        MBALog.d(TAG, notifyString);

        updateContent(context, notifyString);
    }

    private void appLog(String msg) {
        BeanContext.getBean(MainService.class).appLog(msg, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject result) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * The parameter hides the field of the same name and is never assigned, so the field is left
     * unchanged.
     */
    private void updateContent(Context context, String content) {
        MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + content);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description,
                                      final String customContentString) {

        try {
            // The route opens right away, while the dispatch waits 1000 ms, presumably so the
            // opened screen can be ready first.
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

            // new Handler() binds to the calling thread's Looper. The try block only covers
            // opening the route and scheduling the task; exceptions inside run() happen later and
            // are not caught here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    MessageModel messageModel = MBAJsonUtils.jsonToModel(customContentString, MessageModel.class);
                    // Raw map with four entries whose keys and string values come from
                    // StringFog.decrypt; it is passed to the dispatcher via setMap.
                    Map data = new HashMap();
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                    // Converted before the click event is recorded, so the catch block above can
                    // log it only after a run has reached this line.
                    content = DataConverter.notificationDataConverter(messageModel);
                    /**
                     * 埋点
                     */
                    ClickEventHelper.clickPush(messageModel);

                    // The data type, model and map are set on the singleton before click()
                    // triggers the dispatch.
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.NOTIFICATION_DATA)
                            .setDataModel(messageModel)
                            .setMap(data)
                            .click();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + content);
        }
    }

}
