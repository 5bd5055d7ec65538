// Stand-in for old Umeng share's log helper (not served): hands on to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
