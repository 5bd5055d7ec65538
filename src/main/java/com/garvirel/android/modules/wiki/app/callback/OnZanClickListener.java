/*
 * Callback contract for like and dislike clicks, comment refreshes and changes to the collect
 * state.
 */
package com.garvirel.android.modules.wiki.app.callback;

public interface OnZanClickListener {
    void click(boolean isZan, boolean isBad);

    void refreshComment();

    void isCollect(boolean isCollect);
}
