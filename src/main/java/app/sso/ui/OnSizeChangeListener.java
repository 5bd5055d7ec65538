/*
 * Single-method callback that receives a new width and height.
 */
package app.sso.ui;

public interface OnSizeChangeListener {
    void onSizeChanged(int width, int height);
}
