// Stand-in for old Umeng share's WeChat callback screen (not served): WeChat opens it with a
// result; the share SDK here has nothing waiting for one, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
