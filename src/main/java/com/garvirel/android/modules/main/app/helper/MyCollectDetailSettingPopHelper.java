/*
 * Shows a bottom menu for one collection folder with three actions: edit the folder, open its
 * management page, or cancel. The caller sets the folder with setFolderName, calls
 * getNewFolderPopHelper to create the edit popup, and then calls show with a parent view. That
 * parent view is stored and reused to anchor the edit popup. The background dimming added in show
 * is removed whenever the menu closes.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCollectDetailSettingPopHelper implements View.OnClickListener,
        PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private View view;
    private View llParent;

    private TextView tvEdid, tvManage, tvCancel;
    private String favId, folderName, isOpen;
    private MyCollectNewFolderPopHelper newFolderPopHelper;

    private MyCollectDetailSettingPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(2131493842, null);
        popuWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true);
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);

        tvEdid = view.findViewById(R.id.tv_edid_folder);
        tvManage = view.findViewById(R.id.tv_manage_mycollect);
        tvCancel = view.findViewById(R.id.tv_cancel);

        initListener();
    }

    private void initListener() {
        tvEdid.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        popuWindow.setOnDismissListener(this);
    }

    public static MyCollectDetailSettingPopHelper with(Activity activity) {
        return new MyCollectDetailSettingPopHelper(activity);
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    /**
     * Each call makes a new MyCollectNewFolderPopHelper and stores it. The edit case in onClick
     * uses the stored one, so this must be called before the edit item is tapped.
     */
    public MyCollectNewFolderPopHelper getNewFolderPopHelper() {
        newFolderPopHelper = MyCollectNewFolderPopHelper.with(activity);
        return newFolderPopHelper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edid_folder:
                // Opens the edit popup on the same parent as this menu and closes this menu when
                // the edit popup closes.
                newFolderPopHelper.setFolderName(favId, folderName, isOpen).show(llParent);
                newFolderPopHelper.getPopuWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dismiss();
                    }
                });
                break;

            //管理收藏列表
            case R.id.tv_manage_mycollect:
                // Logs an event, closes the menu and opens a routed page with favId as its
                // parameter.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), favId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * The edit item is disabled when favId equals one fixed id. Nothing here enables it again, so
     * it stays disabled on this instance.
     */
    public MyCollectDetailSettingPopHelper setFolderName(String favId, String folderName, String isOpen) {
        this.favId = favId;
        this.folderName = folderName;
        this.isOpen = isOpen;

        //特定收藏夹不允许编辑
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(favId)) {
            tvEdid.setEnabled(false);
        }

        return this;
    }


    /**
     * Keeps the anchor for a later edit popup, dims the background, and returns this so calls can
     * be chained.
     */
    public MyCollectDetailSettingPopHelper show(View llParent) {
        this.llParent = llParent;
        //处理透明度
        WikiPlayHelper.with(activity).addBackground();
        //显示在视图底端
        popuWindow.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
