/*
 * View contract for a screen that loads subject categories: showing and hiding the loading state,
 * showing an error, and receiving the category list.
 */
package com.garvirel.android.wiki.game.interfaces;

import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;

import java.util.ArrayList;

public interface HPSubjectCategoryView {

	public void showLoading();

	public void hideLoading();

	public void showError();

	void showCategoryList(ArrayList<HPSubjectCategoryBean> categoryList);
}
