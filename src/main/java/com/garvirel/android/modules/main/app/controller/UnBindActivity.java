/*
 * Declares an activity whose layout id is 0 and which adds nothing else.
 */
package com.garvirel.android.modules.main.app.controller;

import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;

public class UnBindActivity extends MBABaseActivity {
    @Override
    protected int layoutId() {
        return 0;
    }
}
