/*
 * Shortens text to a character limit and marks the cut with three dots.
 */
package com.garvirel.android.modules.main.helper;

/**
 * 限制文字长度，超出部分以省略号结尾
 */
public class TextViewMaxEmsHelper {

    /**
     * Null gives "" and text within len is returned as is; otherwise the result is the first len
     * chars plus "...", so "abcdef" with 4 gives "abcd...", seven chars in all.
     */
    public static String subStrByLen(String str, int len) {
        if (str == null) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len) + "...";
    }
}
