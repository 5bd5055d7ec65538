package com.garvirel.framework.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garvirel.framework.context.MBAContextManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's page in the app store of a channel or phone brand, for updating the app.
 */
public class AppChannelHelper {

    /** The store app of each channel or brand (lower case). */
    private static final Map<String, String> STORES = new HashMap<>();

    static {
        // The store app's package for each key; several brands share one store.
        STORES.put("huawei", "com.huawei.appmarket");
        STORES.put("honor", "com.huawei.appmarket");
        STORES.put("xiaomi", "com.xiaomi.market");
        STORES.put("redmi", "com.xiaomi.market");
        STORES.put("oppo", "com.heytap.market");
        STORES.put("oneplus", "com.heytap.market");
        STORES.put("realme", "com.heytap.market");
        STORES.put("vivo", "com.bbk.appstore");
        STORES.put("meizu", "com.meizu.mstore");
        STORES.put("samsung", "com.sec.android.app.samsungapps");
        STORES.put("yingyongbao", "com.tencent.android.qqdownloader");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** Opens the app's page in the store of the channel; false when it has none or it isn't installed. */
    public static boolean openDownPage(String channel) {
        // Locale.ROOT keeps the lowering the same on every device: under a Turkish locale,
        // "XIAOMI" would otherwise become "xıaomı" and miss.
        String store = channel == null ? null : STORES.get(channel.toLowerCase(Locale.ROOT));
        if (store == null) {
            return false;
        }
        String packageName = MBAContextManager.getInstance().getContext().getPackageName();
        // setPackage limits the link to that one store, so no app chooser appears.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(store);
        // The context here is the one from MBAContextManager; outside an activity, startActivity
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MBAContextManager.getInstance().getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
