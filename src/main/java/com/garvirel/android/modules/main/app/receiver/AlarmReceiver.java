/*
 * Reacts to broadcasts by asking the current activity to show its message push, but only while the
 * app's own process is running and in the foreground. onReceive first calls isAppRunning and then
 * isAppForeground, which short-circuits. Both checks query the ActivityManager, looked up by a
 * service name from StringFog.decrypt. The current activity is cast to MBABaseActivity only after
 * its superclass name passes a marker check. Any exception is turned into a stack-trace string and
 * sent to MainService through appLog.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set only in onReceive, and overwritten on each matching broadcast with the activity that was
     * cast.
     */
    private MBABaseActivity activity;

    /**
     * Returns true only when a running process has the same name as this package and
     * IMPORTANCE_FOREGROUND. A null context, a null ActivityManager or any exception gives false.
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) return false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                    if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Scans at most 100 running tasks for one whose base activity belongs to this package. A null
     * context throws inside the try, so it gives false rather than propagating.
     */
    public static boolean isAppRunning(Context context) {
        List<ActivityManager.RunningTaskInfo> recentTasks = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (am != null) {
                recentTasks = am.getRunningTasks(100);
            }
            if (recentTasks != null && recentTasks.size() > 0) {
                for (ActivityManager.RunningTaskInfo task : recentTasks) {
                    if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Stops at the first process named after the package and returns true only if it is not
     * foreground. If no such process is listed, or an exception occurs, it returns false, so "not
     * found" reads the same as "foreground".
     */
    public static boolean isBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The callbacks are empty, so the server's answer and any failure are dropped; the caller gets
     * nothing back.
     */
    public void appLog(String msg) {
        BeanContext
                .getBean(MainService.class)
                .appLog(
                        msg,
                        new MBAUICallback<JSONObject>() {

                            @Override
                            public void onSuccess(Boolean fromCache, JSONObject result) {

                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {

                            }
                        });
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // Both checks must pass; a broadcast that arrives while the app is backgrounded is
            // ignored.
            if (isAppRunning(context) && isAppForeground(context)) {
                // The action must equal one of two decrypted values; a null action is rejected
                // first so that equals is never called on null.
                if (null != intent.getAction() && (
                        intent.getAction().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || intent.getAction().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                ) {
                    // Only for this particular decrypted action is the push-time flag cleared
                    // before the popup is requested.
                    if (intent.getAction().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBAAccountHelper.setIsPushTime(false);
                    }
                    Activity activity = MBAContextManager.getInstance().getCurActivity();
                    if (null == activity) {
                        return;
                    }
                    // The match uses the direct superclass's name, not the activity's own class
                    // name.
                    String name = activity.getClass().getSuperclass().getName();
                    if (MBAStringUtils.isEmpty(name)) {
                        return;
                    }
                    // This guard keeps the cast below from running on an activity whose parent
                    // class name lacks the marker.
                    if (!name.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    MBAAccountHelper.isImmediatelyRequest(false);
                    this.activity = (MBABaseActivity) activity;
                    // The flag is set before showMessagePush is called, so that method sees it as
                    // true.
                    this.activity.isShowPushFragment = true;
                    this.activity.showMessagePush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The trace is printed once to the console and then captured again into a byte buffer,
            // so that it can be sent as text.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(os));
            String str = os.toString();
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + str);
        }
    }

}
