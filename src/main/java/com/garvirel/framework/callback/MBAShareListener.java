/*
 * Umeng share listener that hides the loading dialog on result, error or cancel. On error it also
 * shows a toast with a fixed message or the raw error text.
 */
package com.garvirel.framework.callback;

import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 社会化分享
 */

public class MBAShareListener implements UMShareListener {

    // 友盟分享
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        onFinish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        onFinish();
        // This is a substring match, so any message containing 2008 gets the fixed not-installed
        // toast instead of its own text.
        if (t.getMessage().contains("2008")) {
            MBAToast.show("应用未安装");
            return;
        }
        MBAToast.show(t.getMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        onFinish();
    }

    public void onFinish() {
        MBALoadingDialog.hideProgressDislog();
    }
}
