/*
 * Makes an activity's status bar translucent, then sizes a placeholder view, R.id.status_bar_view,
 * to the real status-bar height so the layout below starts under the bar. with() captures the
 * activity and its android.R.id.content view once. Each setter returns this so calls can be
 * chained. The variants differ in the parent layout type they assume and in whether a gradient
 * fill is applied.
 */
package com.garvirel.android.modules.main.manager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.framework.helper.GradientDrawableHelper;

/**
 * 沉浸式处理管理类
 */
public class StatusBarManager {

    /**
     * activity
     */
    private Activity activity;
    /**
     * ContentView
     */
    private View mContent;

    /**
     * The parameter is an AppCompatActivity, but it is stored as a plain Activity.
     */
    public static StatusBarManager with(AppCompatActivity activity){
        return new StatusBarManager(activity);
    }

    private StatusBarManager(Activity activity){
        this.activity = activity;
        // Only the content frame is captured here. The placeholder is looked up in each setter, so
        // setters must run after setContentView has inflated it.
        this.mContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public StatusBarManager setTranslucentStatusBar(){
        YCAppBar.translucentStatusBar(activity,true);
        //获取手机状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        //获取View
        View statusBarView = mContent.findViewById(R.id.status_bar_view);
        // This cast requires the placeholder's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. If the layout lacks the view, statusBarView is null and this line
        // throws NullPointerException.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) statusBarView.getLayoutParams());
        params.height = statusBarHeight;
        // Reassigning the params is what requests a relayout with the new height; mutating the
        // params alone does not.
        statusBarView.setLayoutParams(params);
        return this;
    }

    public StatusBarManager setTranslucentStatusBar(int[] color){
        //设置状态栏透明
        YCAppBar.translucentStatusBar(activity,true);
        //获取手机状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        //获取View
        View statusBarView = mContent.findViewById(R.id.status_bar_view);
        // The colour array is handed to GradientDrawableHelper as the placeholder's gradient
        // before the view is resized.
        GradientDrawableHelper.whit(statusBarView).setGradientColor(color);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) statusBarView.getLayoutParams());
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        return this;
    }

    public StatusBarManager setTranslucentStatusBar1(){
        YCAppBar.translucentStatusBar(activity,true);
        //获取手机状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        //获取View
        View statusBarView = mContent.findViewById(R.id.status_bar_view);
        // This is the same sizing as setTranslucentStatusBar(), for a placeholder whose parent is
        // a ConstraintLayout.
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) statusBarView.getLayoutParams());
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        return this;
    }

}
