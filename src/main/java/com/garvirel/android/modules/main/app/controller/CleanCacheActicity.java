/*
 * Shows the sizes of the image cache and the offline data cache as two checkable items and clears
 * the checked ones. initView fills in both sizes. feedbackClick needs at least one item checked;
 * it clears what is checked and the saved email data, then after 500 ms hides the loading dialog
 * and reads both sizes again.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CacheUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

@Route(path = "/setting/cleancache")
public class CleanCacheActicity extends MBABaseActivity {

    private MBAListItem itemPicture, itemOffline;



    public void feedbackClick(View view) {
        // With neither item checked only a toast is shown and nothing is cleared.
        if (!itemPicture.isChecked() && !itemOffline.isChecked()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (itemPicture.isChecked()) {
            CacheUtil.getInstance().clearClideImageAllCache();
        }
        if (itemOffline.isChecked()) {
            CacheUtil.getInstance().cleanOffLineDataCacheSize();
        }
        MBALoadingDialog.showProgressDialog(context);
        //清空数据
        MBAAccountHelper.saveEmail(null, null, null, null, null);
        // The sizes are read again 500 ms after the clear calls, so the items show the values
        // current at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MBALoadingDialog.hideProgressDislog();
                setData();
            }
        }, 500);

    }

    /**
     * Reads both sizes from CacheUtil, and is called once at start and again after each clear.
     */
    private void setData() {
        itemPicture.setMessageText(CacheUtil.getInstance().getGlideCacheSize());
        itemOffline.setMessageText(CacheUtil.getInstance().getOffLineDataCacheSize());
    }

    @Override
    protected int layoutId() {
        return 2131492983;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(2131820792));
        itemPicture = (MBAListItem) findViewById(R.id.item_picture);
        itemOffline = (MBAListItem) findViewById(R.id.item_offline);
        setData();
    }
}
