// Stand-in for China Telecom's carrier sign-in SDK (not served; needs the carrier's network). It
// keeps what init is given and logs it; no carrier sign-in happens on this host.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();

    private String appId;
    private TraceLogger logger;

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
        this.appId = appId;
        this.logger = logger;
        if (logger != null) {
            logger.info("CtAuth", "init appId=" + appId);
        }
    }
}
