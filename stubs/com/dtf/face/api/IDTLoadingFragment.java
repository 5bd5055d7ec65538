// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the loading screen as the verification flow drives it.
package com.dtf.face.api;

import android.widget.FrameLayout;

public interface IDTLoadingFragment {

    interface IMessageBoxCB {
        void onOK();

        void onCancel();
    }

    FrameLayout getAuthorizationViewContainer();

    void showAuthorizationView();

    void hideAuthorizationView();

    void showLoadingView();

    void hideLoadingView();

    void onUILoadSuccess();

    void setCloseCallBack(IDTFragment.ICloseCallBack closeCallBack);

    void showMessageBox(String title, String message, String confirmText, String cancelText, String styleName,
                        IMessageBoxCB callBack);
}
