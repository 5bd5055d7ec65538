/*
 * Shows a plan's title and description, both read from route parameters, in two TextViews below a
 * toolbar title. Nothing is edited or returned; the values are displayed exactly as they arrive.
 */
package com.garvirel.android.modules.study.controller;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;

/**
 * - 课表说明
 */
@Route(path = "/study/plan/introduce")
public class PlanIntroduceActivity extends MBABaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_plan_introduce;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String introduce  = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvPlanTitle = findViewById(R.id.tvPlanTitle);
        TextView tvPlanIntroduce = findViewById(R.id.tvPlanIntroduce);
        tvPlanTitle.setText(title);
        tvPlanIntroduce.setText(introduce);
    }
}
