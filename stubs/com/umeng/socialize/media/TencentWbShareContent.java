// Stand-in for old Umeng share's TencentWbShareContent (not served).
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
}
