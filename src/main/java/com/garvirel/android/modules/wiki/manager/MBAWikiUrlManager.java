/*
 * Picks the wiki base host from the account debug mode, where values 1 and 2 select two alternate
 * hosts and any other value selects the default. The hot-type URL appends a fixed path to that
 * host.
 */
package com.garvirel.android.modules.wiki.manager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class MBAWikiUrlManager {
    public static String getBaseWikiHost() {
        String url;
        if (MBAAccountHelper.debugMode() == 1) {
            url = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            url = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            url = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return url;
    }

    public static String getHotTypeUrl() {
        // The URL is rebuilt on each call, so it follows the current debug mode.
        return getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
