package com.garvirel.android.commons.actionbarsherlock.internal.view;

import android.view.View;

/**
 * Interface definition for a listener that is notified when a {@link android.view.View View} is
 * attached to or detached from a window.
 */
public interface View_OnAttachStateChangeListener {

	/**
	 * Called when the view is attached to a window.
	 *
	 * @param view The {@link View} that is being changed.
	 */
	public void onViewAttachedToWindow(View view);

	/**
	 * Called when the view is detached from a window.
	 *
	 * @param view The {@link View} that is being changed.
	 */
	public void onViewDetachedFromWindow(View view);
}
