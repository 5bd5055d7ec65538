// Stand-in for the old Sina Weibo SDK's answer of the Weibo app (not served).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
