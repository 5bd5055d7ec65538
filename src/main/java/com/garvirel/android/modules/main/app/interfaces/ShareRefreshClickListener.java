/*
 * Notifies the implementer that the share action was clicked.
 */
package com.garvirel.android.modules.main.app.interfaces;

public interface ShareRefreshClickListener {
    void onClickShare();
}
