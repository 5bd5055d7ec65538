/*
 * Three home screen widget providers are checked through Robolectric's shadow AppWidgetManager.
 * The helper creates one widget of a provider from its layout, clicks each listed view in turn,
 * and reads the next started activity from the application shadow. That activity must be
 * SplashActivity, so every listed button of each layout must launch the splash screen.
 */
package com.garvirel.android.modules.main.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MyAppWidgetTest {

    /**
     * Every id in buttons must exist in the given layout, or findViewById returns null and the
     * click throws.
     */
    private void everyButtonOpensTheApp(Class<? extends AppWidgetProvider> provider, int layout, int... buttons) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider, layout);
        View widget = widgets.getViewFor(id);
        for (int button : buttons) {
            widget.findViewById(button).performClick();
            // getNextStartedActivity consumes one pending start, so each click is matched with its
            // own launch. A click that starts nothing leaves null and fails assertNotNull.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theHomeScreenWidgetsOpenTheApp() {
        everyButtonOpensTheApp(MyAppWidget.class, R.layout.layout_my_app_widget,
                R.id.widget_img1, R.id.btn_wiki, R.id.btn_doc, R.id.btn_dkj, R.id.btn_ke, R.id.btn_mba);
        everyButtonOpensTheApp(MyAppWidget2.class, R.layout.layout_my_app_widget2,
                R.id.widget_img1, R.id.btn_mryc, R.id.btn_serch, R.id.btn_jgzx, R.id.btn_yjmy);
        everyButtonOpensTheApp(MyAppWidget3.class, R.layout.layout_my_app_widget3,
                R.id.widget_img1, R.id.btn_cbk, R.id.btn_dkj, R.id.btn_xkc, R.id.btn_zwd);
    }
}
