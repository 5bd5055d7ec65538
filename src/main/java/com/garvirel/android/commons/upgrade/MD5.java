package com.garvirel.android.commons.upgrade;

import com.garvirel.framework.utils.MD5Util;

/**
 * The MD5 of a text as 32 lower-case hex digits (names the downloaded package).
 */
public class MD5 {

    public static String md5s(String text) {
        // The same text always gives the same name.
        return MD5Util.getMD5Code(text);
    }
}
