/*
 * Builds a device identifier, preferring one derived from the Android ID and otherwise a random
 * UUID. Either value is cached through MBAAccountHelper, so repeated calls return the same string.
 */
package com.garvirel.framework.helper;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneMessageHelper {


    public static String getAndroidID(Context context) {
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);
        // An empty Android ID, or one equal to this fixed value, falls back to a stored random
        // UUID.
        if (TextUtils.isEmpty(ANDROID_ID) || TextUtils.equals("9774d56d682e549c", ANDROID_ID)) {
            return getDeviceID();
        }
        return getDeviceUUid(ANDROID_ID);
    }

    private static String getDeviceID() {
        String device_id = MBAAccountHelper.getDeviceID();
        if (TextUtils.isEmpty(device_id)) {
            device_id = UUID.randomUUID().toString();
            MBAAccountHelper.setDeviceID(device_id);
        }
        return device_id;
    }

    private static String getDeviceUUid(String ANDROID_ID) {
        String easyDeviceUuid;
        // Once a value is stored, it is returned even if the Android ID later changes.
        if (TextUtils.isEmpty(MBAAccountHelper.getDeviceUUID())) {
            // Example: a hash of 1 gives 00000000-0000-0001-0000-000100000000. A negative hash
            // sign-extends, filling the upper 32 bits of the first half with ones.
            easyDeviceUuid = new UUID(ANDROID_ID.hashCode(),
                    (long) ANDROID_ID.hashCode() << 32).toString();
            MBAAccountHelper.setDeviceUUID(easyDeviceUuid);
        } else {
            easyDeviceUuid = MBAAccountHelper.getDeviceUUID();
        }
        return easyDeviceUuid;
    }
}
