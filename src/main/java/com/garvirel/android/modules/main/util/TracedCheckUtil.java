/*
 * Checks whether the app is debuggable, has a debugger attached, or is being traced, and kills its
 * own process if any check is true. One instance, created on first getInstance, owns one Timer.
 * start stores the Application that isDebuggable reads, then schedules run at once and every 3
 * seconds on the timer's thread.
 */
package com.garvirel.android.modules.main.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.garvirel.android.StringFog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TracedCheckUtil extends TimerTask {

    private Timer mTimer;
    private Application application;

    private TracedCheckUtil() {
        mTimer = new Timer();
    }

    /**
     * The holder class builds the instance when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static class Singleton{
        private static TracedCheckUtil instance  = new TracedCheckUtil();
    }

    public static TracedCheckUtil getInstance(){
        return Singleton.instance;
    }

    /**
     * 检测调试环境
     *
     * @return 调试状态
     */
    private boolean isDebuggable() {
        // Reads the manifest debuggable flag, so start must have set application before the timer
        // first runs.
        return 0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * 检测程序是否被追踪
     *
     * @return 被追踪状态
     */
    private boolean isUnderTraced() {
        // Builds a per-process file path by formatting the current pid into a decoded pattern; the
        // file is then scanned line by line.
        String path = String.format(Locale.US,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                android.os.Process.myPid());

        File source = new File( path );
        // Any failure to open, read or parse the file is swallowed and counts as not traced.
        try {
            BufferedReader br = new BufferedReader( new FileReader( source ) );
            String line;
            while ( ( line = br.readLine() ) != null ) {
                // Only lines holding the decoded marker are checked; if such a line splits into
                // two parts and the second trims to 5, tracing is reported, while 0 is not.
                if ( !line.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) ) {
                    continue;
                }
                // A line that splits into any other number of parts is skipped.
                String[] strings = line.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if ( 2== strings.length){
                    if (Integer.parseInt(strings[1].trim())!=0) {
                        return true;
                    }
                }
            }
            br.close();
        } catch ( Exception ex ) {
            // do nothing
        }

        return false;
    }

    /**
     * 杀进程
     */
    private void kill() {
        // killProcess ends the current process, and System.exit follows as a second way to stop
        // it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void run() {
        // The checks short-circuit, so the file is read only when both in-process checks are
        // false.
        if (isDebuggable() || Debug.isDebuggerConnected() || isUnderTraced()) {
            kill();
        }
    }

    public void start(Application application){
        this.application = application;
        // Timer rejects scheduling the same TimerTask twice, so start must be called only once per
        // process.
        if (mTimer!=null){
            //每3秒检测一次
            mTimer.schedule(this,0,3*1000);
        }
    }
}
