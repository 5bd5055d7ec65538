// Stand-in for old Umeng share's entity handed to its listeners (not served); carries nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
