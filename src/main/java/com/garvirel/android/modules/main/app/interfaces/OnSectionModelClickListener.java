/*
 * Reports a click on a SectionModel, passing the clicked model itself to the handler.
 */
package com.garvirel.android.modules.main.app.interfaces;

import com.garvirel.android.modules.main.app.model.SectionModel;

/**
 * SectionModel 点击事件 接口
 */
public interface OnSectionModelClickListener {

    public void click(SectionModel sectionModel);
}
