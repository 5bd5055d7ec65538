// Stand-in for old Umeng share's QZoneShareContent (not served).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
