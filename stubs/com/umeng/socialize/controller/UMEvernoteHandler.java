// Stand-in for old Umeng share's Evernote handler (not served).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMEvernoteHandler extends UMSsoHandler {

    public UMEvernoteHandler(Context context) {
        super(10088);
    }
}
