/*
 * Declares a receiver whose onReceive body is empty, so any broadcast delivered to it has no
 * effect.
 */
package com.garvirel.android.modules.ke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KePlayRimingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
