/*
 * Decides what happens on leaving an edit screen: with no text it finishes the activity at once,
 * otherwise it shows a confirm dialog whose right button finishes it.
 */
package com.garvirel.android.modules.main.app.view;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvirel.framework.app.dialog.AskDialog;

/**
 * 编辑页返回时的询问：有未提交内容时确认是否放弃，否则直接退出
 */
public class AskPop {
    private final Activity activity;

    private AskPop(Activity activity) {
        this.activity = activity;
    }

    public static AskPop with(Activity activity) {
        return new AskPop(activity);
    }

    public void show(TextView edContent) {
        // trim() makes text of only spaces count as empty, so the screen closes without asking.
        if (edContent == null || TextUtils.isEmpty(edContent.getText().toString().trim())) {
            activity.finish();
            return;
        }
        AskDialog askDialog = AskDialog.with(activity).setParams("提示", "退出后编辑的内容将不会保存，确定退出吗？");
        askDialog.setOnRightClick(view -> {
            askDialog.dismiss();
            activity.finish();
        });
        askDialog.show();
    }
}
