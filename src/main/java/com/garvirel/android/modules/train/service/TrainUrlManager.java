/*
 * Builds the training module's request URLs by appending a per-endpoint path, produced by
 * StringFog.decrypt, to a host chosen by debug mode. Each URL method calls getBaseHost anew, so a
 * change in MBAAccountHelper.debugMode() takes effect on the next URL that is built, because no
 * host is stored.
 */
package com.garvirel.android.modules.train.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class TrainUrlManager {

    public static String appDetail(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String applist(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * Picks the host string from the current debug mode at every call.
     */
    public static String getBaseHost() {
        // debugMode() is read up to twice; the values 1 and 2 each select their own host, and any
        // other value, such as 0 or 3, falls through to the final branch.
        if (MBAAccountHelper.debugMode() == 1){
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2){
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }
    public static String getContent(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String recordlist(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * Follows the same host-plus-path pattern as the other URL methods.
     */
    public static String remark(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String shareRecord(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String sseLastContent(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String start(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static String userSub(){
        return getBaseHost()+ StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
