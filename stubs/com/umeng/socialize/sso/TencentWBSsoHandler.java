// Stand-in for old Umeng share's Tencent Weibo sign-in handler (not served).
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {

    public TencentWBSsoHandler() {
        super(5668);
    }
}
