// Stand-in for old Umeng share's QQShareContent (not served).
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
