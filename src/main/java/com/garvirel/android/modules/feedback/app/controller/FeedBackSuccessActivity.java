/*
 * Confirmation screen with two actions. It sets a title and a message, gives the home button its
 * own background color and text color, and wires both buttons to one click handler. The home
 * button opens a router target; the finish button closes the screen.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;

@Route(path = "/feedback/submit/success")
public class FeedBackSuccessActivity extends MBABaseActivity implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return 2131493015;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        TextView btnHome = findViewById(R.id.tv_home);
        TextView btnFinish = findViewById(R.id.tv_finish);
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Only the home button is restyled here; the finish button keeps the styling from its
        // layout.
        GradientDrawableHelper
                .whit(btnHome)
                .setColor(2131099716);
        btnHome.setTextColor(ContextCompat.getColor(context, 2131099806));
        btnFinish.setOnClickListener(this);
        btnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id. tv_home opens a route
        // without calling finish(), while tv_finish only closes this screen.
        switch (v.getId()) {
            case R.id.tv_home:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
