/*
 * Customizes Umeng push handling. Each notification is built from the notification_view layout,
 * filled with the message title, text and icons, and auto-cancels when tapped. A custom message is
 * only recorded as a click, on the main thread.
 */
package com.garvirel.framework.callback;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garvirel.comment.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UmengMessageCallback extends UmengMessageHandler {

    private Context context;

    public UmengMessageCallback(Context context) {
        this.context = context;
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Both branches call createNotification with the same arguments, so the builder id does
        // not change the result.
        if (msg.builder_id != 1) {
            return createNotification(context, msg);
        }
        return createNotification(context, msg);
    }

    private Notification createNotification(Context context, UMessage msg) {
        // The builder supplies the notification's defaults, while its whole visible content comes
        // from the RemoteViews below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                R.layout.notification_view);
        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
        // The icons come from the base handler's getLargeIcon and getSmallIconId for this message.
        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
        builder.setContent(myNotificationView);
        builder.setAutoCancel(true);
        Notification mNotification = builder.build();
        // 注意notification要赋值
        mNotification.contentView = myNotificationView;
        return mNotification;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The tracking call is posted to the main looper, so it runs on the main thread after this
        // method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // 自定义消息的点击统计
                UTrack.getInstance(context).trackMsgClick(msg);
            }
        });
    }
}
