/*
 * Builds the home-screen widget from layout_my_app_widget and links six clickable views to
 * PendingIntents. Each PendingIntent opens SplashActivity with its own action string. onUpdate
 * does this for each widget id the system hands in. onReceive does it for all placed instances at
 * once, when a broadcast with ACTION_APPWIDGET_UPDATE arrives. Both paths call intentAll to fill a
 * fresh RemoteViews before pushing it through AppWidgetManager, so the click bindings are rebuilt
 * on each refresh rather than kept between calls.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.SplashActivity;

public class MyAppWidget extends AppWidgetProvider {

    /**
     * Action strings that tell SplashActivity which widget view started it. Each click intent in
     * intentAll carries exactly one of them as its action.
     */
    public static final String CLICK_SERCH = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_WIKI =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_DOC =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_KE =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_WIKI_AUDIO =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String CLICK_MBA =  StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Custom broadcast action that onReceive checks for. The check calls equals on this constant,
     * so an incoming intent with a null action simply does not match.
     */
    public static final String ACTION_APPWIDGET_UPDATE =  StringFog.decrypt(new byte[]{},
            new byte[]{});
    private Context contextS;

    /**
     * Offsets a view id by 1000 to get a request code. For example, a view id of 42 gives 1042.
     */
    private int generateUniqueRequestCodeFor(int viewId) {
        return viewId+1000;
    }

    /** 绑定点击事件*/
    private void intentAll(Context context, RemoteViews remoteViews) {
        // The intent is explicit, because its class is set to SplashActivity. It is launched from
        // outside an activity, which is why FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent().setAction(CLICK_SERCH);
        intent.setClass(context.getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data is set to the intent's own intent-scheme URI, so it carries the action and
        // target class as text.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent;
        // The view id doubles as the request code, so this button's PendingIntent is keyed apart
        // from those of the other id-coded buttons. FLAG_UPDATE_CURRENT reuses a matching existing
        // PendingIntent. FLAG_IMMUTABLE stops the host from changing the intent, and Android 12
        // and later require a mutability flag.
        int unique = R.id.widget_img1;
        pendingIntent = PendingIntent.getActivity(context, unique, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_img1, pendingIntent);

        // Same recipe for the wiki view: an explicit launch of SplashActivity tagged with
        // CLICK_WIKI, using btn_wiki as the request code.
        Intent intentWiki = new Intent().setAction(CLICK_WIKI);
        intentWiki.setClass(context.getApplicationContext(), SplashActivity.class);
        intentWiki.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWiki.setData(Uri.parse(intentWiki.toUri(Intent.URI_INTENT_SCHEME)));
        int uniquewiki = R.id.btn_wiki;
        PendingIntent pendingIntentwiki = PendingIntent.getActivity(context, uniquewiki, intentWiki,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_wiki, pendingIntentwiki);

        Intent intentDoc = new Intent().setAction(CLICK_DOC);
        intentDoc.setClass(context.getApplicationContext(), SplashActivity.class);
        intentDoc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDoc.setData(Uri.parse(intentDoc.toUri(Intent.URI_INTENT_SCHEME)));
        int uniquedoc = R.id.btn_doc;
        PendingIntent pendingIntentDoc = PendingIntent.getActivity(context, uniquedoc, intentDoc,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_doc, pendingIntentDoc);

        // The btn_dkj view is bound to CLICK_WIKI_AUDIO, so a tap there reports that action rather
        // than one named after the view.
        Intent intentWikiAudio= new Intent().setAction(CLICK_WIKI_AUDIO);
        intentWikiAudio.setClass(context.getApplicationContext(), SplashActivity.class);
        intentWikiAudio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWikiAudio.setData(Uri.parse(intentWikiAudio.toUri(Intent.URI_INTENT_SCHEME)));
        int uniqueWikiAudio = R.id.btn_dkj;
        PendingIntent pendingIntentWikiAudio= PendingIntent.getActivity(context, uniqueWikiAudio, intentWikiAudio,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_dkj, pendingIntentWikiAudio);

        Intent intentMba= new Intent().setAction(CLICK_MBA);
        intentMba.setClass(context.getApplicationContext(), SplashActivity.class);
        intentMba.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentMba.setData(Uri.parse(intentMba.toUri(Intent.URI_INTENT_SCHEME)));
        int uniquemba = R.id.btn_mba;
        PendingIntent pendingIntentmba= PendingIntent.getActivity(context, uniquemba, intentMba,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_mba, pendingIntentmba);

        Intent intentke = new Intent().setAction(CLICK_KE);
        intentke.setClass(context.getApplicationContext(), SplashActivity.class);
        intentke.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentke.setData(Uri.parse(intentke.toUri(Intent.URI_INTENT_SCHEME)));
        int uniqueke = generateUniqueRequestCodeFor(R.id.btn_ke);
        // This PendingIntent is created with request code 0. It still stays separate from the
        // others, because its CLICK_KE action differs and PendingIntent matching compares actions.
        PendingIntent pendingIntentke= PendingIntent.getActivity(context, 0, intentke,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_ke, pendingIntentke);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * Called when the last instance of this provider is removed. It only prints a message from
     * StringFog.decrypt to standard output, then defers to the base class.
     */
    @Override
    public void onDisabled(Context context) {
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onDisabled(context);
    }

    /**
     * Called when the first instance of this provider is placed. Like onDisabled, it only prints a
     * StringFog message.
     */
    @Override
    public void onEnabled(Context context) {
        System.out.println(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        super.onEnabled(context);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call dispatches the standard widget broadcasts to onUpdate, onEnabled and the
        // other callbacks. The custom check below adds a path alongside them and does not replace
        // them.
        super.onReceive(context, intent);
        String action = intent.getAction();
        // For the custom action, the views are pushed by ComponentName, which refreshes every
        // placed instance of this provider in one call. onUpdate instead loops over widget ids.
        if (ACTION_APPWIDGET_UPDATE.equals(action)) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_my_app_widget);
            ComponentName thisWidget = new ComponentName(context, MyAppWidget.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            intentAll(context,views);
            manager.updateAppWidget(thisWidget, views);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The system passes in the ids to refresh, and an empty array updates nothing. Each id
        // gets its own fresh RemoteViews carrying the full set of click bindings.
        for (int appWidgetId:appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_my_app_widget);
            intentAll(context,views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
