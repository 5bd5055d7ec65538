/*
 * Debounces taps by comparing the current time with the last accepted tap time held in a static
 * field. Ordinary clicks use a 500 ms window and exit clicks use 3000 ms.
 */
package com.garvirel.android.wiki.util;

public class ClickTimeUtils {
    private static long lastClickTime;
    private static long lastExitClickTime;
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();   
        long timeD = time - lastClickTime;   
        // A rejected tap does not update the timestamp, so the window counts from the last
        // accepted tap. A difference of 0 counts as not fast.
        if ( 0<timeD && timeD < 500) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
    }
    public static boolean isFastClickExit() {
    	
        long time = System.currentTimeMillis();   
        long timeD = time - lastExitClickTime;   
        if ( 0<timeD && timeD < 3000) {   
            return true;   
        }   
        lastExitClickTime = time;
        return false;   
    }

}
