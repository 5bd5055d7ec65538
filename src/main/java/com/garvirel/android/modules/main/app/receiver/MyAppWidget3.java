/*
 * Drives a third widget, layout_my_app_widget3, with a logo and four buttons that each open
 * SplashActivity under their own action string. setBindClick builds the five click PendingIntents
 * into the RemoteViews it is given. onUpdate calls it for each widget id and then pushes the
 * result through AppWidgetManager. onReceive also calls it on a fresh RemoteViews after the base
 * dispatch, and the lifecycle callbacks only log.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.SplashActivity;

public class MyAppWidget3 extends AppWidgetProvider {
    /**
     * Each constant becomes the action of one click intent in setBindClick. CLICK_CBK goes to
     * btn_cbk, CLICK_ZWD to btn_zwd, CLICK_XKC to btn_xkc and CLICK_DKJ to btn_dkj, with
     * CLICK_SERCH on the logo view widget_img1.
     */
    public static final String CLICK_SERCH =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_CBK =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_ZWD =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_XKC =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_DKJ =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    private Context contextS;

        /** 绑定点击事件*/
    private void setBindClick(Context context, RemoteViews remoteViews) {
        //logo跳转
        Intent intent = new Intent().setAction(CLICK_SERCH);
        // An explicit intent to SplashActivity started from outside an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set.
        intent.setClass(context.getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data is the intent's own intent-scheme URI, which embeds its action. All five
        // PendingIntents here use request code 0, so their differing actions are what keep them
        // apart.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent;
        // API 31 and later use FLAG_UPDATE_CURRENT. Older releases use FLAG_ONE_SHOT, so the
        // PendingIntent can be sent once. Both branches keep FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        remoteViews.setOnClickPendingIntent(R.id.widget_img1, pendingIntent);
        //查百科
        Intent intent1 = new Intent().setAction(CLICK_CBK);
        intent1.setClass(context.getApplicationContext(), SplashActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setData(Uri.parse(intent1.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_cbk, pendingIntent1);
        //置位挡
        Intent intent2 = new Intent().setAction(CLICK_ZWD);
        intent2.setClass(context.getApplicationContext(), SplashActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_zwd, pendingIntent2);
        Intent intent3 = new Intent().setAction(CLICK_XKC);
        intent3.setClass(context.getApplicationContext(), SplashActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent3.setData(Uri.parse(intent3.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_xkc, pendingIntent3);
        //搭空间
        Intent intent4= new Intent().setAction(CLICK_DKJ);
        intent4.setClass(context.getApplicationContext(), SplashActivity.class);
        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent4.setData(Uri.parse(intent4.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Only the RemoteViews passed in is changed. The caller must push it through
        // AppWidgetManager before the taps take effect.
        remoteViews.setOnClickPendingIntent(R.id.btn_dkj, pendingIntent4);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDisabled(Context context) {
        // Prints a StringFog message when the last instance is removed, then defers to the base
        // class.
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // Prints a StringFog message when the first instance is placed, then defers to the base
        // class.
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call routes the standard widget broadcasts, including updates, to onUpdate and
        // the other callbacks.
        super.onReceive(context, intent);
        // A new RemoteViews is built and bound on each broadcast this receiver gets. This method
        // itself makes no updateAppWidget call.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_my_app_widget3);
        setBindClick(context,views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id from the system gets its own RemoteViews, and an empty array makes no update.
        for (int appWidgetId:appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_my_app_widget3);
            setBindClick(context,views);
            // Replaces the instance's previous views, which is the point when the bindings from
            // setBindClick reach the launcher.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
