/*
 * Builds and posts local notifications from push payloads, and opens the system settings screen
 * when notifications are off. with() creates an instance bound to the application context and
 * registers one of two channels. showNotification() parses a payload JSON into a UMessage, reports
 * its arrival, picks ticker, title and text, drops messages meant for another user, and posts
 * through the NotificationManager. The static notifications list is shared by all instances: an
 * entry's index in it is its notification id, so a message whose ticker matches an earlier one
 * replaces that entry and updates the posted notification instead of adding another.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.TypeModel;
import com.garvirel.android.modules.main.app.receiver.NotificationClickReceiver;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.SystemUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class NotificationHelper {

    //渠道名称
    public static final String CHANNLE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    //渠道ID
    public static final String CHANNLE_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    //渠道名称
    public static final String CHANNLE_NAME1 = StringFog.decrypt(new byte[]{}, new byte[]{});
    //渠道ID
    public static final String CHANNLE_ID1 = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * System NotificationManager looked up in the constructor; the channel methods and
     * showNotification use it.
     */
    NotificationManager manager;

    private Context context;
    private static int requestCode = 0;

    /**
     * Grows by one per distinct ticker and is never trimmed here; its size before an add also
     * serves as the PendingIntent request code.
     */
    public static final List<Notification> notifications = new ArrayList<>();


    private NotificationHelper(Context context, boolean withSound) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The channel is registered at construction, before anything can be posted through this
        // instance.
        createNotificationChannel(withSound);
    }


    private void createNotificationChannel(boolean withSound) {

        // true registers CHANNLE_ID1 with no sound (setSound(null, null)); false registers
        // CHANNLE_ID with the system default notification sound. Both have default importance,
        // badges on, and no lights or vibration.
        if (withSound) {
            NotificationChannel channel = new NotificationChannel(CHANNLE_ID1, CHANNLE_NAME1, NotificationManager.IMPORTANCE_DEFAULT);

            channel.enableLights(false);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
            channel.enableVibration(false);
            channel.setSound(null, null);
            this.manager.createNotificationChannel(channel);
        } else {
            NotificationChannel channel = new NotificationChannel(CHANNLE_ID, CHANNLE_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            channel.enableLights(false);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
            channel.enableVibration(false);
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            this.manager.createNotificationChannel(channel);
        }

    }


    /**
     * Linear search by ticker text that returns the first index whose tickerText equals msg, or -1
     * when none does, including on an empty list.
     */
    private int getNitificationId(String msg) {
        for (int i = 0; i < notifications.size(); i++) {
            if (TextUtils.equals(msg, notifications.get(i).tickerText)) {
                return i;
            }
        }

        return -1;
    }


    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }


    /**
     * Decodes the message's Base64 body into a TypeModel and decides visibility. A message without
     * a username is always shown; for the three listed types it is shown only when that username
     * equals the signed-in user's; any other type is shown to everyone. Example: a listed type
     * addressed to a different username gives false, so showNotification posts nothing.
     */
    private boolean isShowNotification(MessageModel messageModel) {
        TypeModel typeModel = MBAJsonUtils.jsonToModel(MBAStringUtils.Base64Decode(messageModel.getMybody()), TypeModel.class);
        String type = typeModel.getType();
        String userName = MBAAccountHelper.getUserInfo2().getUsername();

        if (TextUtils.isEmpty(typeModel.getUsername())) {
            return true;
        }

        boolean isSameUserName = TextUtils.equals(typeModel.getUsername(), userName);

        // 这几类消息只展示给对应的用户
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return isSameUserName;
        }

        return true;
    }


    public static void requestNotificationEnable(Context context) {
        // Returns at once when notifications are already allowed, so callers may call this
        // unconditionally.
        if (isNotificationEnable(context.getApplicationContext())) {
            return;
        }

        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // On MIUI a different action is used and the package goes in as a URI built by
        // Uri.fromParts; elsewhere the package name is passed as an intent extra.
        if (SystemUtil.isMiuiOs()) {
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringFog.decrypt(new byte[]{}, new byte[]{}), context.getApplicationContext().getPackageName(), null));
        } else {
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), context.getApplicationContext().getPackageName());
        }

        context.getApplicationContext().startActivity(intent);
    }

    //******************************************************************************************************
    //-------------------------------------------对外暴露的方法----------------------------------------------
    //******************************************************************************************************

    public static NotificationHelper with(Context context, boolean withSound) {
        return new NotificationHelper(context, withSound);
    }


    public void deleteNotificationChannel() {
        this.manager.deleteNotificationChannel(CHANNLE_ID);
    }

    public void deleteNotificationChannel1() {
        this.manager.deleteNotificationChannel(CHANNLE_ID1);
    }

    public NotificationManager getManager() {
        return this.manager;
    }


    /**
     * Synchronized per instance. Any exception while parsing or posting is caught and printed, so
     * a malformed payload simply posts nothing.
     */
    public synchronized void showNotification(String metaData) {
        try {
            UMessage uMessage = new UMessage(new JSONObject(metaData));
            UTrack.getInstance(context).trackMsgArrival(uMessage);//消息送达统计
            PendingIntent contentIndent;
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            //获取传递的参数
            String msg = "";
            String title = "";
            String description = "";


            // There are three sources for the text. A custom value equal to a fixed string, or an
            // empty one, uses the message's ticker, title and text fields. A custom value that
            // parses as a JSON object is read as a MessageModel. Any other custom value leaves
            // title empty, which the check below turns into an early return.
            if (TextUtils.equals(uMessage.custom, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                msg = uMessage.ticker;
                title = uMessage.title;
                description = uMessage.text;
            } else if (MBAStringUtils.isEmpty(uMessage.custom)) {
                msg = uMessage.ticker;
                title = uMessage.title;
                description = uMessage.text;
            } else {
                Object object = new JSONTokener(uMessage.custom).nextValue();

                if (object instanceof JSONObject) {
                    MessageModel messageModel = MBAJsonUtils.jsonToModel(uMessage.custom, MessageModel.class);

                    if (messageModel == null) {
                        return;
                    } else if (!isShowNotification(messageModel)) {
                        return;
                    }


                    // A missing title falls back to a fixed string, and the same text becomes both
                    // ticker and title, so getNitificationId matches these messages by title.
                    msg = TextUtils.isEmpty(messageModel.getTitle()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : messageModel.getTitle();
                    title = msg;

                    description = messageModel.getDescription();
                }
            }

            // Without a title nothing is posted, though arrival has already been tracked above.
            if (MBAStringUtils.isEmpty(title)) {
                return;
            }


            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), metaData);


            SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
            HashMap<String, Object> hashMap = new HashMap<>();
            Bundle bundle = new Bundle();
            // Attaches an empty parameter map, serialized through ARouter's SerializationService,
            // under a fixed key.
            bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), serializationService.object2Json(new ParameterModel(hashMap)));

            intent.putExtras(bundle);

            // A second intent to the same receiver with its own action, used as the delete intent
            // when the user clears the notification.
            Intent intent1 = new Intent(context, NotificationClickReceiver.class);
            intent1.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent1.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), metaData);
            int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;

            // From API level S onward a PendingIntent must declare its mutability, so FLAG_MUTABLE
            // is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlag |= PendingIntent.FLAG_MUTABLE;
            }

            // Both take the list size before any add as request code; the second intent's action
            // keeps the two PendingIntents distinct despite the shared code.
            contentIndent = PendingIntent.getBroadcast(context, notifications.size(), intent, intentFlag);
            PendingIntent deleteIndent = PendingIntent.getBroadcast(context, notifications.size(), intent1, intentFlag);

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.icon_mba_notification)
                    .setTicker(msg)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(contentIndent)
                    .setDeleteIntent(deleteIndent)
                    .setAutoCancel(true)
                    .setNumber(10)
                    .setDefaults(Notification.DEFAULT_SOUND);

            // Always posted on CHANNLE_ID, whichever channel the constructor registered.
            builder.setChannelId(CHANNLE_ID);

            int sameId = getNitificationId(msg);
            Notification notification = builder.build();

            // Example: with three stored notifications and a ticker matching index 1, entry 1 is
            // replaced and notify(1, ...) updates that notification. With no match, the new one is
            // appended at index 3 and posted with id 3.
            if (sameId > -1) {
                Collections.replaceAll(notifications, notifications.get(sameId), notification);
            } else {
                notifications.add(notification);

                // 与 getNitificationId 返回的下标保持一致
                sameId = notifications.size() - 1;
            }


            manager.notify(sameId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
