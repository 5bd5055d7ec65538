// Stand-in for the old Sina Weibo SDK's statuses API (not served): see WeiboApiStandIn.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon, RequestListener listener) {
        WeiboApiStandIn.fail("statuses/upload_url_text", listener);
    }
}
