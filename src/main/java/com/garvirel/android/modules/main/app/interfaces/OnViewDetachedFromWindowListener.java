/*
 * Notifies the implementer when a view is detached from its window.
 */
package com.garvirel.android.modules.main.app.interfaces;

public interface OnViewDetachedFromWindowListener {
    void onViewDetachedFromWindowListener();
}
