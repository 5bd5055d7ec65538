// Stand-in for the PhoneAreaCode picker (not served): opens AreaCodeActivity for a result; the
// picked AreaCodeModel comes back with result code RESULT_CODE under EXTRA_MODEL.
package com.yiang.phoneareacode;

import android.app.Activity;
import android.content.Intent;

public class PhoneAreaCode {

    public static final int REQUEST_CODE = 4368;
    public static final int RESULT_CODE = 4368;
    public static final String EXTRA_MODEL = "AreaCodeModel";

    private final Activity activity;

    private PhoneAreaCode(Activity activity) {
        this.activity = activity;
    }

    public static PhoneAreaCode with(Activity activity) {
        return new PhoneAreaCode(activity);
    }

    public void show() {
        activity.startActivityForResult(new Intent(activity, AreaCodeActivity.class), REQUEST_CODE);
    }
}
