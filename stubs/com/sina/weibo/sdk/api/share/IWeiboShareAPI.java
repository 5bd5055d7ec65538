// Stand-in for the old Sina Weibo SDK's share API (not served).
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean registerApp();

    boolean checkEnvironment(boolean showDownloadDialog);

    boolean sendRequest(BaseRequest request);
}
