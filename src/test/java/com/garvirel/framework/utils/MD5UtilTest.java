/*
 * Checks the MD5 hex digest of "abc", that convertMD5 undoes itself when applied twice, and the
 * short number and size forms.
 */
package com.garvirel.framework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    @Test
    public void digestsAndMaskAndShortForms() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5Code("abc"));
        assertEquals("abc", MD5Util.convertMD5(MD5Util.convertMD5("abc")));
        assertEquals("9999", NumberUtil.format(9999));
        // 12345 / 10000 is 1.2345, shown to one decimal; 10000 gives 1w with no trailing .0.
        assertEquals("1.2w", NumberUtil.format(12345));
        assertEquals("1w", NumberUtil.format(10000));
        assertEquals("512B", CacheUtil.getFormatSize(512));
        // 1536 / 1024 is 1.5 KB; 2 MB has no decimals.
        assertEquals("1.5KB", CacheUtil.getFormatSize(1536));
        assertEquals("2MB", CacheUtil.getFormatSize(2 * 1024 * 1024));
    }
}
