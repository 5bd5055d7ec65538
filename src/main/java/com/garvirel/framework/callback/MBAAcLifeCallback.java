/*
 * Watches every activity's lifecycle to detect app launch, return from background and move to
 * background. It counts started-but-not-stopped activities, broadcasts a matching action on each
 * transition, and reports page and session timing to Umeng. While the privacy dialog is still
 * needed, counting, broadcasts and Umeng calls are skipped, but the activity registry in
 * MBAContextManager is always kept up to date. When that registry empties on destroy, the process
 * is killed after a short delay.
 */
package com.garvirel.framework.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAAnalysisHelper;
import com.umeng.analytics.MobclickAgent;

// 监听系统后台
public class MBAAcLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * The number of started activities not yet stopped; 0 means the app is in the background. It
     * is raised and lowered under the same privacy check.
     */
    private int count;

    /**
     * Sends an implicit broadcast carrying only the action string, with no extras. It sends
     * nothing while the privacy dialog is needed.
     */
    private void sendReceiver(Activity activity, String action) {
        if (MBAAccountHelper.isNeedPrivacyDialog())
            return;
        Intent intent = new Intent();
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        MBAContextManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        if (MBAAccountHelper.isNeedPrivacyDialog())
            return;
        count++;
        // The first start after launch is treated as a cold start: the launcher flag is cleared so
        // later starts take the else branch.
        if (MBAAnalysisHelper.isLauncherApp()) {
            MBAAccountHelper.setRecordProgress(null);
            sendReceiver(activity, "action_app_start");
            MBAAnalysisHelper.setLauncherApp(false);
            MBAAccountHelper.setIsSHowpush(false);
            MBAAnalysisHelper.setopenApp(true);
        } else {
            // A count of exactly 1 means the app went from no started activity to one, that is,
            // back from the background. Switching between two activities keeps the count above 0
            // and does nothing here.
            if (count == 1) {
                MBAAnalysisHelper.setopenApp(true);
                sendReceiver(activity, "action_app_wakeup");
                // The return value is ignored; the call is made only for its side effects.
                MBAAnalysisHelper.isRestartFromBackground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (MBAAccountHelper.isNeedPrivacyDialog())
            return;
        // umeng数据添加
        MobclickAgent.onPageStart(activity.getClass().getName());
        MobclickAgent.onResume(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (MBAAccountHelper.isNeedPrivacyDialog())
            return;
        MobclickAgent.onPageEnd(activity.getClass().getName());
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (MBAAccountHelper.isNeedPrivacyDialog())
            return;
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that last stop
        // broadcasts action_app_background.
        --count;
        if (count == 0) {
            sendReceiver(activity, "action_app_background");
            MBAAnalysisHelper.setEnterBackgroundTime();
            // 退到后台，设置手动停止播放true
            MBAAccountHelper.setManualStopPlay(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MBAContextManager.getInstance().removeActivity(activity);
        // This result is discarded; the check below queries the count again.
        MBAContextManager.getInstance().getActivities();
        if (MBAContextManager.getInstance().getActivities() == 0) {
            // When the last activity is destroyed, the process is killed after 500 ms unless an activity exists again by then.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (MBAContextManager.getInstance().getActivities() != 0)
                        return;
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // 杀死自身应用所在的进程
                    System.exit(0); // 完全退出程序
                }
            }, 500);
        }
    }
}
