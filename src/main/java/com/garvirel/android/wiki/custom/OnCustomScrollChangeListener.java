/*
 * Callback that reports scroll changes as four integers, two for each axis.
 */
package com.garvirel.android.wiki.custom;

public interface OnCustomScrollChangeListener {
	void onScrollChange(int scrollX, int dXPos, int scrollY,int dYPos);

}
