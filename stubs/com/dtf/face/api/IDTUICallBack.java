// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the buttons of a message box.
package com.dtf.face.api;

public interface IDTUICallBack {

    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
