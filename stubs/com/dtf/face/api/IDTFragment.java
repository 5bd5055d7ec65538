// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the face scan screen as the verification flow drives it.
package com.dtf.face.api;

import android.widget.FrameLayout;

public interface IDTFragment {

    interface ICloseCallBack {
        void onBack();

        void onClose();
    }

    interface IDTCallBack {
        void onElderAudioSwitch(boolean enabled);
    }

    void setCloseCallBack(ICloseCallBack callBack);

    void setDTCallBack(IDTCallBack callBack);

    boolean isActive();

    FrameLayout getCameraContainer();

    FrameLayout getPhotinusContainer();

    boolean onBackPressed();

    void onCameraPreviewBegin();

    void onCameraPreviewEnd();

    void onCameraSizeChanged(double cameraPreviewWidth, double cameraPreviewHeight);

    void onFaceTipsUpdateFace(String message, String detailMessage);

    boolean hasShowMessageBox();

    void hideMessageBox();

    boolean onMessageBoxShow(String title, String message, String okText, String cancelText, String stringConfig,
                             IDTUICallBack.MessageBoxCallBack callBack);

    void onPhotinusBegin();

    void onPhotinusColorUpdate(int color);

    void onPhotinusEnd();

    void onPhotinusInterrupt();

    void onRetry(int retryCount);

    void onTimeChanged(int remainingTime, int totalTime);

    void onUILoadSuccess();

    void onVerifyBegin();

    void onVerifyEnd();
}
