/*
 * Shows the result screen after an invoice is issued, with two buttons. The continue button
 * finishes this activity. The record button opens another route and keeps this activity open.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

/**
 * 发票开具成功
 */
@Route(path = "/invoice/success")
public class InvoiceSuccessActivity extends MBABaseActivity {
    private TextView tvContinue, tvRecord;

    @Override
    protected int layoutId() {
        return 2131493042;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvContinue = findViewById(R.id.tv_continue);
        tvRecord = findViewById(R.id.tv_record);
        // Gives the record button a rounded background: a 22 dp corner radius converted to pixels,
        // a fill color, and a stroke of width 1 in a second color.
        GradientDrawableHelper.whit(tvRecord).setCornerRadius(MBADimension.dip2px(22.0F)).setColor(2131099863).setStroke(1, 2131099806);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the continue button, this listener does not call finish.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

    }
}
