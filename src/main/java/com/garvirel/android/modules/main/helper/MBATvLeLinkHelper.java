/*
 * Exposes one shared TvLelinkHelper reference through a singleton that the nested holder class
 * creates on the first getInstance() call, relying on class initialization for thread safety.
 */
package com.garvirel.android.modules.main.helper;

import android.content.Context;

import com.garvirel.android.modules.ke.helper.TvLelinkHelper;

public class MBATvLeLinkHelper {
    private TvLelinkHelper mLelinkHelper;

    private MBATvLeLinkHelper() {

    }

    public static MBATvLeLinkHelper getInstance() {
        return MBALeLinkHolder.INSTANCE;
    }

    private static class MBALeLinkHolder{
        private static final MBATvLeLinkHelper INSTANCE = new MBATvLeLinkHelper();
    }

    public TvLelinkHelper getLelinkHelper() {
        return mLelinkHelper;
    }

    public void initLeLink(Context context){
    }

}
