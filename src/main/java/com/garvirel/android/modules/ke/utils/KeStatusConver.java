/*
 * Groups four int status constants, valued 1 to 4, with a static converStatus method that takes
 * buy, learn and draw flags and returns nothing.
 */
package com.garvirel.android.modules.ke.utils;

public class KeStatusConver {
    public static final int STATUS_NO_SIGNUP = 1;
    public static final int STATUS_SIGNUP = 2;
    public static final int STATUS_SELL_OUT = 3;
    public static final int STATUS_NO_BEGIN = 4;

    // Currently a no-op.
    public static void converStatus(boolean isBuy, boolean isLearn, boolean isDraw) {

    }
}
