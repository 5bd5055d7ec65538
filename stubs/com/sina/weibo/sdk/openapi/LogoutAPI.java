// Stand-in for the old Sina Weibo SDK's logout API (not served): see WeiboApiStandIn.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {

    public LogoutAPI(Oauth2AccessToken accessToken) {
    }

    public void logout(RequestListener listener) {
        WeiboApiStandIn.fail("logout", listener);
    }
}
