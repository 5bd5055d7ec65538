/*
 * Abstract callback receiving a Context and the remaining countdown milliseconds.
 */
package app.auth;

import android.content.Context;

/**
 * 倒计时回调
 */
public abstract class CountdownCallback {

    public abstract void onCountdown(Context context, long remainingMillisecond);

}
