/*
 * Builds the request URLs for the mba module. getBaseHost picks one of three hosts from
 * MBAAccountHelper.debugMode(), and each endpoint method appends its own path to that host. Every
 * URL is rebuilt on each call, so a change of debug mode applies to the next request.
 */
package com.garvirel.android.modules.mba.manager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class MBAMbaUrlManager {
    public static String appEntrance() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getBaseHost() {
        // Modes 1 and 2 each select their own host; any other value falls through to the last
        // branch.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    public static String listnews() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String newsdetail() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String relatenews() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
