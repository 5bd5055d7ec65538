/*
 * Reports a long press on a list item with its view and position.
 */
package com.garvirel.android.modules.main.app.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    public void onItemLongClick(View view, int position);
}
