/*
 * Reacts to network changes for downloads: on Wi-Fi it closes any open prompt and resumes all
 * downloads; on mobile data with downloads running it pauses them and asks, through one shared
 * dialog, whether to continue.
 */
package com.garvirel.android.modules.main.app.dialog;

import android.app.Activity;

import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.passport.receiver.NetStateReceiver1;
import com.lzy.okgo.db.DownloadManager;

/**
 * 网络切换时的下载询问：切到移动数据时暂停下载并询问是否继续，切回无线时继续下载
 */
public class AskDialogUtil {

    /**
     * Kept so a later change can close it and a second prompt isn't stacked on it.
     */
    private static AskDialog askDialog;

    public static void isNeedDownload(int mobileType) {
        if (mobileType == NetStateReceiver1.STATE_WIFI) {
            if (askDialog != null && askDialog.isShowing()) {
                askDialog.dismiss();
            }
            KeDownloadHelper.get().startAllDownload();
            return;
        }
        // Other network states, or mobile data with nothing downloading, change nothing.
        if (mobileType != NetStateReceiver1.STATE_DATA || DownloadManager.getInstance().getDownloading().isEmpty()) {
            return;
        }
        KeDownloadHelper.get().pauseAllDownload();
        Activity activity = MBAContextManager.getInstance().getCurActivity();
        // Downloads stay paused when no usable activity exists or the prompt is already up; only
        // the right button resumes them.
        if (activity == null || activity.isFinishing() || (askDialog != null && askDialog.isShowing())) {
            return;
        }
        askDialog = AskDialog.with(activity).setParams("提示", "当前为移动网络，是否继续下载？");
        askDialog.setOnRightClick(view -> {
            askDialog.dismiss();
            KeDownloadHelper.get().startAllDownload();
        });
        askDialog.show();
    }
}
