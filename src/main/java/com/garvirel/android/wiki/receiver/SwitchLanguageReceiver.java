/*
 * A broadcast receiver whose onReceive has an empty body, so every broadcast delivered to it is
 * ignored.
 */
package com.garvirel.android.wiki.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SwitchLanguageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
