// Stand-in for the old Sina Weibo SDK's text of a share (not served).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
