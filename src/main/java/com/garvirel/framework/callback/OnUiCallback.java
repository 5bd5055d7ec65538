/*
 * Declares one no-argument hook, onUiThread, for code that updates the UI.
 */
package com.garvirel.framework.callback;

/**
 * 更新UI
 */
public interface OnUiCallback {
    public void onUiThread();
}
