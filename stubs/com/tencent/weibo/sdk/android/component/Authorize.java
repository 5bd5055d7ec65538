// Stand-in for the Tencent Weibo SDK's web sign-in screen (not served): the sign-in service is not
// on this host, so the screen reports it and closes.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class Authorize extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Tencent Weibo sign-in is not available", Toast.LENGTH_SHORT).show();
        finish();
    }
}
