/*
 * Abstract callback reporting a boolean result, an int code and a long msg.
 */
package app.auth;

import android.content.Context;

/**
 * 结果回调
 */
public abstract class ResultCallback {

    public abstract void onResult(Context context, boolean result, int code, long msg);

}
