// Stand-in for the Tencent Weibo SDK's sign-in token (not served).
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
    public String accessToken;
    public long expiresIn;
    public String openID;
}
