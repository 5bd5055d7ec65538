/*
 * Throttles clicks app-wide: both overloads share one static timestamp, which is updated only when
 * a call is accepted.
 */
package com.garvirel.android.modules.main.app.helper;

public class ClickTimeUtil {
    private static long lastClickTime;

    public static boolean canClick(){
        long now = System.currentTimeMillis();
        // The check is strict: a call 2000 ms after an accepted click still fails, and one at 2001
        // ms passes.
        if(now-lastClickTime>2000){
            lastClickTime=now;
            return true;
        }else {
            return false;
        }
    }

    public static boolean canClick(int time){
        long now = System.currentTimeMillis();
        if(now-lastClickTime>time){
            lastClickTime=now;
            return true;
        }else {
            return false;
        }
    }
}
