/*
 * Handles broadcasts from home-screen widget taps by matching the intent action against six action
 * constants. On a match it dispatches an ad-type click through ClickDistributeHelper. Before any
 * matching, it checks whether the privacy dialog is still required; if so, it sends the same
 * intent on to SplashActivity instead. Any exception thrown while handling falls back to that same
 * SplashActivity launch.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.SplashActivity;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

public class MyAppWidgetReceiver extends BroadcastReceiver {

    /**
     * Action strings the widget's click intents carry. onReceive compares them in this order, so
     * if two ever matched the same action, only the earlier branch would run.
     */
    public static final String CLICK_SERCH = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLICK_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLICK_DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLICK_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLICK_WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLICK_MBA = StringFog.decrypt(new byte[]{}, new byte[]{});

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        Map<String, String> map = new HashMap<>();

        try {
            // Checked before any action matching, so no click is dispatched while the privacy
            // dialog is still required.
            if(MBAAccountHelper.isNeedPrivacyDialog()){
                // setFlags replaces every flag on the incoming intent. NEW_TASK is needed because
                // a receiver's Context is not an Activity. The intent keeps its action and extras
                // when retargeted to SplashActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context.getApplicationContext(), SplashActivity.class);
                context.startActivity(intent);
                return;
            }

            // An intent with no action makes this equals call throw, which lands in the catch and
            // opens SplashActivity. An action matching none of the constants falls through and
            // does nothing.
            if (action.equals(CLICK_SERCH)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Each branch builds a fresh AdModel with only its type set and hands it to the
                // helper as AD_DATA. The chained setters configure the helper before click()
                // triggers the dispatch.
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();

            } else if (action.equals(CLICK_WIKI)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();

            } else if (action.equals(CLICK_DOC)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();
            } else if (action.equals(CLICK_KE)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();
            } else if (action.equals(CLICK_WIKI_AUDIO)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();
            } else if (action.equals(CLICK_MBA)) {
                AdModel adModel = new AdModel();
                adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();
            }

        } catch (Exception e) {
            // Catches exceptions from the privacy check and the dispatch alike, then takes the
            // same SplashActivity launch path as the privacy case.
            e.printStackTrace();
            // 启动失败,启动正常自己项目
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context.getApplicationContext(), SplashActivity.class);
            context.startActivity(intent);
        }
    }

}
