// Stand-in for the old Sina Weibo SDK's users API (not served): see WeiboApiStandIn.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    public UsersAPI(Oauth2AccessToken accessToken) {
    }

    public void show(long uid, RequestListener listener) {
        WeiboApiStandIn.fail("users/show", listener);
    }
}
