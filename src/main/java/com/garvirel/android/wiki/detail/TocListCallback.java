/*
 * Receives the flattened table-of-contents rows built by TocListTask.
 */
package com.garvirel.android.wiki.detail;

import com.garvirel.android.wiki.bean.MenuData;

import java.util.ArrayList;

public interface TocListCallback {
	public void setResult(ArrayList<MenuData> menuTitles);
}
