package com.garvirel.android.commons.actionbarsherlock.internal.view;

/**
 * The Class <code>View_HasStateListenerSupport</code> encapsulates behavior required for attaching
 * listeners that respond to the state of a {@link android.view.View} itself, not the application
 * state.
 */
public interface View_HasStateListenerSupport {

	/**
	 * Adds a {@link View_OnAttachStateChangeListener} to the original {@link android.view.View}.
	 *
	 * @param listener A {@link View_OnAttachStateChangeListener} implementation.
	 */
	public void addOnAttachStateChangeListener(View_OnAttachStateChangeListener listener);

	/**
	 * Removes a {@link View_OnAttachStateChangeListener} from the original {@link
	 * android.view.View}.
	 *
	 * @param listener A {@link View_OnAttachStateChangeListener} implementation.
	 */
	public void removeOnAttachStateChangeListener(View_OnAttachStateChangeListener listener);
}
