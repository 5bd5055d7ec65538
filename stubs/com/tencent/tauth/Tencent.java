// Stand-in for the QQ open SDK's Tencent (not served). QQ is not on this host: there is never a
// signed-in session, and no QQ screen hands back a result.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        // Always false here; the QQ SDK answers from its saved token.
        return false;
    }

    public void logout(Context context) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
