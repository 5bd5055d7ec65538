/*
 * Handles being signed out because the account was used elsewhere: initView clears the local login
 * and shows a dialog that can't be cancelled, whose left button just closes this screen and whose
 * right button opens the login route before closing it.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;

/*
 * 账号在其他设备登录，被强制下线：退出登录，提示重新登录
 */
public class ForceLoginOutActivity extends MBABaseActivity {

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Signs out before the dialog appears, so either button leaves the user logged out.
        MBAAccountHelper.exit();
        AskDialog dialog = AskDialog.with(context).setCancelAble(false)
                .setParams(getString(R.string.force_login_out_tip))
                .setButtonContent(getString(R.string.force_login_out_cancel), getString(R.string.force_login_out_login));
        dialog.setOnleftClick(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setOnRightClick(view -> {
            dialog.dismiss();
            MBARouterManager.getInstance().open("/passport/login");
            finish();
        });
        dialog.show();
    }
}
