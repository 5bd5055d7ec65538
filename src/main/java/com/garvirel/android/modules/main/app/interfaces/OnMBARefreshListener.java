/*
 * Asks the implementer to reload data for a page number and type value.
 */
package com.garvirel.android.modules.main.app.interfaces;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 刷新数据 接口
 */
public interface OnMBARefreshListener<T extends MBAModel> {

    public void onRefreshData(int page, int type);
}
