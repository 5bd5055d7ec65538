/*
 * Turns each incoming Umeng push message into a local notification, taking the text from a string
 * extra of the delivered intent.
 */
package com.garvirel.android.modules.main.app.service;

import android.content.Context;
import android.content.Intent;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.helper.NotificationHelper;
import com.umeng.message.UmengMessageService;

public class MBAUmengMessageService extends UmengMessageService {


    @Override
    public void onMessage(Context context, Intent intent) {
        // The extra key is decrypted at runtime. If the intent lacks that extra, getStringExtra
        // returns null.
        String message = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        NotificationHelper.with(context, false).showNotification(message);
    }
}
