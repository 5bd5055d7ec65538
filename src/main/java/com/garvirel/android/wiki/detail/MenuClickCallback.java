/*
 * Callback that reports a menu tap as an integer type.
 */
package com.garvirel.android.wiki.detail;

public interface MenuClickCallback {
	public void menuOnClick(int type);
}
