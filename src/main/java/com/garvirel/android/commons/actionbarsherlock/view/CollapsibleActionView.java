package com.garvirel.android.commons.actionbarsherlock.view;

/**
 * When a MenuItem is expanded as an action, it may choose to simply display a View in place of a
 * normal Menu Item representation. If that View implements CollapsibleActionView, the widget will
 * receive callbacks from MenuItem to inform it when it has been expanded or collapsed.
 */
public interface CollapsibleActionView {

	/**
	 * This method is called when the item is expanded.
	 */
	void onActionViewExpanded();

	/**
	 * This method is called when the item is collapsed.
	 */
	void onActionViewCollapsed();
}
