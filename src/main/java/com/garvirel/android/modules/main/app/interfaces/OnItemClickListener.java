/*
 * Reports a click on a list item with its view and position.
 */
package com.garvirel.android.modules.main.app.interfaces;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
