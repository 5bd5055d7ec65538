/*
 * Reports a click on a child item, identified by an int.
 */
package com.garvirel.android.modules.main.app.interfaces;

public interface OnItemChildClickListener {

    void onItemChildClick(int child);
}
