/*
 * Declares the views of a live settings panel, including a countdown, alongside the hosting
 * activity. The constructor stores the activity and then runs initView followed by initListener,
 * so any listener wiring can rely on the view fields found by initView.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;

/**
 * Fields mirror the not-started panel's views, plus a CountdownView from the cn.iwgang countdown
 * library.
 */
public class LiveSettingView {
    /**
     * 倒计时
     */
    private CountdownView countdownView;

    /**
     * 父控件
     */
    private ConstraintLayout clParent;

    /**
     * 背景大图
     */
    private ImageView ivBgBig;
    /**
     * 背景图
     */
    private ImageView ivBg;
    /**
     * 返回按钮
     */
    private ImageView ivBack;
    /**
     * 分享按钮顶部
     */
    private ImageView ivShare;

    /**
     * 私人的直播间标签
     */
    private TextView tvPrivate;
    /**
     * 直播标题
     */
    private TextView tvTitle;
    /**
     * 开启状态
     */
    private TextView tvStatus;
    /**
     * 开始时间
     */
    private TextView tvStartTime;
    /**
     * 简介
     */
    private TextView tvDescribe;
    /**
     * 分享按钮底部
     */
    private TextView tvShare;

    private MBABaseActivity activity;

    /**
     * The activity must be stored before initView runs, since views are looked up through it.
     */
    public LiveSettingView(MBABaseActivity activity) {
        this.activity = activity;
        initView();
        initListener();
    }

    private void initListener() {
    }

    private void initView() {
    }
}
