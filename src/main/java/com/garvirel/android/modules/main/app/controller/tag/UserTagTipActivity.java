/*
 * Intro screen before the tag pages that offers Begin or Skip. On setup it marks the app as no
 * longer opened for the first time. Begin opens a route at once. Skip first asks in an AskDialog:
 * its left button opens a route and finishes this activity, while its right button opens a route
 * and leaves this activity open.
 */
package com.garvirel.android.modules.main.app.controller.tag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;

@Route(path = "/user/tag/tip")
public class UserTagTipActivity extends MBABaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        isNeedRegisterReceiver = false;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_tag_tip;
    }

    @Override
    protected void initView() {
        // Called from initView, so the flag is set as soon as this screen is shown, whichever
        // button the user later taps.
        MBAAccountHelper.setNoFirstOpenApp();
        TextView tvSkip = (TextView) findViewById(R.id.tv_skip);
        TextView tvBegin = (TextView) findViewById(R.id.tv_begin);
        tvSkip.setOnClickListener(this);
        tvBegin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_skip:
                // The dialog text and both button labels come from StringFog.decrypt.
                final AskDialog askDialog = AskDialog.with(context)
                        .setParams(StringFog.decrypt(new byte[]{},
                                new byte[]{}))
                        .setButtonContent(StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                                StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                askDialog.setOnleftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        askDialog.dismiss();
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                        // Only the left choice finishes this activity; the right choice opens its
                        // route and leaves this screen in place.
                        finish();
                    }
                });
                askDialog.setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        askDialog.dismiss();
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                });
                askDialog.show();
                break;
            case R.id.tv_begin:
                // This activity is not finished here, so it stays open under the opened route.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;

        }
    }

}
