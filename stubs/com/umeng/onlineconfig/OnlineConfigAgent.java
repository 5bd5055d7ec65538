// Stand-in for Umeng's online-parameter SDK (com.umeng.onlineconfig; not served), where the old
// MobclickAgent.updateOnlineConfig moved: the host has no Umeng server, so an update fetches nothing.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
