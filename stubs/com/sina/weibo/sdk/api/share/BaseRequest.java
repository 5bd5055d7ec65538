// Stand-in for the old Sina Weibo SDK's request to the Weibo app (not served).
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
