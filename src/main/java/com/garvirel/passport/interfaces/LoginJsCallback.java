/*
 * Receivers for the page events that LoginJsInvoke forwards on the UI thread.
 */
package com.garvirel.passport.interfaces;

public interface LoginJsCallback {
    void showSource(String condition);

    void clickThird(String typeThird);
    void getToken();

    void execAppFunc(String type);

    void openApp(String json);
}
