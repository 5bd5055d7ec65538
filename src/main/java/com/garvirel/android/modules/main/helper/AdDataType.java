/*
 * Defines six constant home-section strings; each value comes from StringFog.decrypt, which runs
 * once when the class is first initialized, so later reads return the stored result.
 */
package com.garvirel.android.modules.main.helper;

import com.garvirel.android.StringFog;

public class AdDataType {
    /**
     * All six constants are built the same way and differ only in name.
     */
    public final static String HOME_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_STUDY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_MY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String HOME_FIND = StringFog.decrypt(new byte[]{}, new byte[]{});
}
