/*
 * Static rules screen that logs a custom event and sets the toolbar title when its view is set up.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.utils.CustomEventUtil;

@Route(path = "/smart/bean/rule")
public class SmartBeanRuleActivity extends MBABaseActivity{

    @Override
    protected void initView() {
        // Records a custom analytics event each time this screen's view is initialized.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected int layoutId() {
        return 2131493122;
    }
}
