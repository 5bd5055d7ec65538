/*
 * Model contract that fetches subject categories and reports them through the given callback
 * handle.
 */
package com.garvirel.android.wiki.game.model;

import com.garvirel.android.wiki.service.base.WFUICallBackHandle;

public interface HPSubjectCategoryModel {
	/**
	 * 获取题目分类
	 */
	void  loadSubjectCategoryList(WFUICallBackHandle handle);
}
