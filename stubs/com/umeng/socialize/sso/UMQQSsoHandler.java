// Stand-in for old Umeng share's QQ sign-in handler (not served).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        // appId and appKey are ignored in this stub.
        super(5658);
    }
}
