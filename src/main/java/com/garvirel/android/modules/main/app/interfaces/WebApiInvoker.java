/*
 * Web-facing contract whose openApp and showMenu match NormalJsCallback's signatures.
 */
package com.garvirel.android.modules.main.app.interfaces;

public interface WebApiInvoker {
    void openApp(String json_mess);

    void showMenu(String type);
}
