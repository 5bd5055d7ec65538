/*
 * Receives an int code together with a detail object for each update.
 */
package com.garvirel.android.modules.ke.listener;

import com.garvirel.android.modules.ke.app.model.TvMessageDeatail;

/**
 * 投屏状态回调
 */
public interface IUIUpdateListener {
    void onUpdate(int what, TvMessageDeatail info);
}
