// Stand-in for the old WeChat SDK's API (com.tencent.mm.sdk; not served).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();
}
