/*
 * Base activity that wraps each subclass in a SwipeBackLayout from the base layout and turns
 * swipe-to-go-back on or off. The setting is read from stored config at creation and read again
 * whenever the slide-back broadcast arrives, through a receiver registered in onCreate and removed
 * in onDestroy.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.SwipeBackLayout;

public class SwipeBackActivity extends WFBaseActivity {

    protected SwipeBackLayout layout;

    private boolean slideAble;

    /**
     * 监听划动返回设置改变的广播
     */
    private BroadcastReceiver mSlideAbleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 改变划动设置
            slideAble = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_SlideAble, true);
            layout.setSlideAble(slideAble);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);

        IntentFilter slideAbleFilter = new IntentFilter("com.garvirel.android.wiki.slide_back_able");
        // Registered after layout is assigned, so onReceive never calls setSlideAble on a null
        // layout.
        registerReceiver(mSlideAbleReceiver, slideAbleFilter);

        slideAble = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_SlideAble, true);

        layout.setSlideAble(slideAble);
    }

    /**
     * Overrides the stored setting for this activity only, until a later broadcast applies the
     * stored value again.
     */
    public void setSlideAble(boolean slideAble) {
        layout.setSlideAble(slideAble);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it out would keep a receiver bound to a
        // destroyed activity.
        unregisterReceiver(mSlideAbleReceiver);
        super.onDestroy();
    }

}
