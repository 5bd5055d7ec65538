/*
 * Holds one shared TvAllCast reference behind a lazily created singleton. The nested holder class
 * builds the instance on the first getInstance() call, and JVM class initialization makes that
 * thread-safe.
 */
package com.garvirel.android.modules.main.helper;

import android.content.Context;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.TvAllCast;

public class MBATvAllCastHelper {

    /**
     * Decoded once, when the class initializes.
     */
    private static final String LELINK_APPID = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static final String LELINK_APPSECRET = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private TvAllCast mAllCast;

    private MBATvAllCastHelper() {}

    public static MBATvAllCastHelper getInstance() {
        return MBATvAllCastHolder.INSTANCE;
    }

    private static class MBATvAllCastHolder{
        private static final MBATvAllCastHelper INSTANCE = new MBATvAllCastHelper();
    }

    public TvAllCast getAllCast() {
        return mAllCast;
    }

    public void initLeLink(Context context){
    }
}
