/*
 * Provides a second widget, layout_my_app_widget2, with a logo and four buttons that each open
 * SplashActivity tagged with one of the action constants here. The work happens in onUpdate: for
 * each widget id it fills a new RemoteViews with five click PendingIntents and pushes it through
 * AppWidgetManager. The PendingIntent flags depend on the device's Android version. onReceive only
 * runs the base dispatch, and onEnabled and onDisabled only log.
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

public class MyAppWidget2 extends AppWidgetProvider {
    /**
     * Constants are not matched to buttons by name. CLICK_ZBAO goes to btn_mryc, CLICK_MRYC to
     * btn_serch, CLICK_YJMY to btn_jgzx and CLICK_JGZX to btn_yjmy, so change both sides together.
     */
    public static final String CLICK_SERCH = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_ZBAO =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_MRYC =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_YJMY =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_JGZX =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    private Context contextS;

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * Called when the last instance of this widget is removed. It only prints a StringFog message
     * to standard output.
     */
    @Override
    public void onDisabled(Context context) {
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onDisabled(context);
    }

    /**
     * Called when the first instance is placed. Its only output goes to standard output.
     */
    @Override
    public void onEnabled(Context context) {
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onEnabled(context);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the base dispatch runs here, so the click bindings come solely from onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Loops over the ids the system asks to refresh. Each gets a new RemoteViews, so nothing
        // carries over from earlier updates, and an empty array updates nothing.
        for (int appWidgetId:appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_my_app_widget2);

            //logo跳转
            Intent intent = new Intent().setAction(CLICK_SERCH);
            intent.setClass(context.getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // All five PendingIntents in this loop share request code 0. They remain separate
            // because their actions differ, and the action is also embedded in the intent-scheme
            // URI stored as data.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent;
            // On Android 12 (API 31) and later, FLAG_UPDATE_CURRENT updates a matching
            // PendingIntent in place. On older versions, FLAG_ONE_SHOT lets the PendingIntent be
            // sent only once. Both branches keep FLAG_IMMUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.widget_img1, pendingIntent);

            //每天一测
            Intent intent1 = new Intent().setAction(CLICK_ZBAO);
            intent1.setClass(context.getApplicationContext(), SplashActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setData(Uri.parse(intent1.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.btn_mryc, pendingIntent1);
            //站内搜索
            Intent intent2 = new Intent().setAction(CLICK_MRYC);
            intent2.setClass(context.getApplicationContext(), SplashActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.btn_serch, pendingIntent2);
            //经管资讯
            Intent intent3 = new Intent().setAction(CLICK_YJMY);
            intent3.setClass(context.getApplicationContext(), SplashActivity.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent3.setData(Uri.parse(intent3.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent3;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.btn_jgzx, pendingIntent3);
            //移动秘一
            Intent intent4= new Intent().setAction(CLICK_JGZX);
            intent4.setClass(context.getApplicationContext(), SplashActivity.class);
            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent4.setData(Uri.parse(intent4.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent4;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.btn_yjmy, pendingIntent4);
            // Replaces this instance's previous views, so the five bindings built above reach the
            // launcher only with this call.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
