package com.garvirel.android.commons.actionbarsherlock.internal.widget;

import android.view.View;

/**
 * Methods contained within this class are NOT meant to be used by applications. These methods are
 * either using APIs that are not available in previously released versions or are a
 * reimplementation of an existing API.
 */
final class IcsView {

	private IcsView() {
	}

	/**
	 * Keeps the top byte of the measured width, ORs in the measured height shifted right 16 with
	 * its low byte cleared, and returns both as one int.
	 */
	public static int getMeasuredStateInt(View child) {
		// Width state in the top byte, height state shifted down into the next bits.
		return child.getMeasuredWidth() & 0xff000000 | (child.getMeasuredHeight() >> 16) & (~0xff);
	}
}
