// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): lets the app change the texts and images of the verification screens.
package com.dtf.face.api;

public interface IDTUIListener {
    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertCancelButton(String text);

    String onAlertOKButton(String text);

    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();
}
