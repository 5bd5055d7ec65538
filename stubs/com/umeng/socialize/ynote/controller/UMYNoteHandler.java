// Stand-in for old Umeng share's Youdao note handler (not served).
package com.umeng.socialize.ynote.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMYNoteHandler extends UMSsoHandler {

    public UMYNoteHandler(Context context) {
        super(10087);
    }
}
