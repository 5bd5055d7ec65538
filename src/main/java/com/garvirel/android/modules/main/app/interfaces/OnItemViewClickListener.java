/*
 * Reports a click on an item's view together with its position.
 */
package com.garvirel.android.modules.main.app.interfaces;

import android.view.View;

public interface OnItemViewClickListener {
    public void click(View view, int position);
}
