// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the face scan screen's custom look (read from the app's JSON config): dialogs, icons.
package com.dtf.face.config;

import android.graphics.Color;

import app.support.CustomUiConfigResolver;
import app.support.ResourceHelper;

public class FaceConfig {

    private CustomUiConfigResolver.DialogStyle dialogArchSysFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogCamOpenFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogExitConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogInterruptConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogNetworkFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogSDKErrConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogTimeOutConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogTooManyRetriesConfig = new CustomUiConfigResolver.DialogStyle();
    private double dialogBgAlpha = 0.25;
    private String exitIconBase64;
    private String exitIconPath;
    private String noticeIconBase64;
    private String noticeIconPath;
    private String submitLoadingIconBase64;
    private String submitLoadingIconPath;

    public CustomUiConfigResolver.DialogStyle getDialogArchSysFailedConfig() { return dialogArchSysFailedConfig; }
    public void setDialogArchSysFailedConfig(CustomUiConfigResolver.DialogStyle dialogArchSysFailedConfig) { this.dialogArchSysFailedConfig = dialogArchSysFailedConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogCamOpenFailedConfig() { return dialogCamOpenFailedConfig; }
    public void setDialogCamOpenFailedConfig(CustomUiConfigResolver.DialogStyle dialogCamOpenFailedConfig) { this.dialogCamOpenFailedConfig = dialogCamOpenFailedConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogExitConfig() { return dialogExitConfig; }
    public void setDialogExitConfig(CustomUiConfigResolver.DialogStyle dialogExitConfig) { this.dialogExitConfig = dialogExitConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogInterruptConfig() { return dialogInterruptConfig; }
    public void setDialogInterruptConfig(CustomUiConfigResolver.DialogStyle dialogInterruptConfig) { this.dialogInterruptConfig = dialogInterruptConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogNetworkFailedConfig() { return dialogNetworkFailedConfig; }
    public void setDialogNetworkFailedConfig(CustomUiConfigResolver.DialogStyle dialogNetworkFailedConfig) { this.dialogNetworkFailedConfig = dialogNetworkFailedConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogSDKErrConfig() { return dialogSDKErrConfig; }
    public void setDialogSDKErrConfig(CustomUiConfigResolver.DialogStyle dialogSDKErrConfig) { this.dialogSDKErrConfig = dialogSDKErrConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogTimeOutConfig() { return dialogTimeOutConfig; }
    public void setDialogTimeOutConfig(CustomUiConfigResolver.DialogStyle dialogTimeOutConfig) { this.dialogTimeOutConfig = dialogTimeOutConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogTooManyRetriesConfig() { return dialogTooManyRetriesConfig; }
    public void setDialogTooManyRetriesConfig(CustomUiConfigResolver.DialogStyle dialogTooManyRetriesConfig) { this.dialogTooManyRetriesConfig = dialogTooManyRetriesConfig; }
    public double getDialogBgAlpha() { return dialogBgAlpha; }
    public void setDialogBgAlpha(double dialogBgAlpha) { this.dialogBgAlpha = dialogBgAlpha; }
    public String getExitIconBase64() { return exitIconBase64; }
    public void setExitIconBase64(String exitIconBase64) { this.exitIconBase64 = exitIconBase64; }
    public String getExitIconPath() { return exitIconPath; }
    public void setExitIconPath(String exitIconPath) { this.exitIconPath = exitIconPath; }
    public String getNoticeIconBase64() { return noticeIconBase64; }
    public void setNoticeIconBase64(String noticeIconBase64) { this.noticeIconBase64 = noticeIconBase64; }
    public String getNoticeIconPath() { return noticeIconPath; }
    public void setNoticeIconPath(String noticeIconPath) { this.noticeIconPath = noticeIconPath; }
    public String getSubmitLoadingIconBase64() { return submitLoadingIconBase64; }
    public void setSubmitLoadingIconBase64(String submitLoadingIconBase64) { this.submitLoadingIconBase64 = submitLoadingIconBase64; }
    public String getSubmitLoadingIconPath() { return submitLoadingIconPath; }
    public void setSubmitLoadingIconPath(String submitLoadingIconPath) { this.submitLoadingIconPath = submitLoadingIconPath; }

    // colours of the scan page, "#RRGGBB" or "#AARRGGBB"; a getter falls back to the given colour resource
    private String faceBgColor;
    private String faceTitleColor;
    private String circleTxtColor;
    private String circleTxtBgColor;
    private String faceProgressStartColor;
    private String faceProgressEndColor;
    private String submitTextColor;

    public void setFaceBgColor(String faceBgColor) { this.faceBgColor = faceBgColor; }
    public int getFaceBgColor(int defaultRes) { return ResourceHelper.parseColorOr(faceBgColor, defaultRes); }
    public void setFaceTitleColor(String faceTitleColor) { this.faceTitleColor = faceTitleColor; }
    public int getFaceTitleColor(int defaultRes) { return ResourceHelper.parseColorOr(faceTitleColor, defaultRes); }
    public void setCircleTxtColor(String circleTxtColor) { this.circleTxtColor = circleTxtColor; }
    public int getCircleTxtColor(int defaultRes) { return ResourceHelper.parseColorOr(circleTxtColor, defaultRes); }
    public void setCircleTxtBgColor(String circleTxtBgColor) { this.circleTxtBgColor = circleTxtBgColor; }
    /** Throws when none is set or it doesn't parse. */
    public int getCircleTxtBgColor() { return Color.parseColor(circleTxtBgColor); }
    public void setFaceProgressStartColor(String faceProgressStartColor) { this.faceProgressStartColor = faceProgressStartColor; }
    public int getFaceProgressStartColor(int defaultRes) { return ResourceHelper.parseColorOr(faceProgressStartColor, defaultRes); }
    public void setFaceProgressEndColor(String faceProgressEndColor) { this.faceProgressEndColor = faceProgressEndColor; }
    public int getFaceProgressEndColor(int defaultRes) { return ResourceHelper.parseColorOr(faceProgressEndColor, defaultRes); }
    public void setSubmitTextColor(String submitTextColor) { this.submitTextColor = submitTextColor; }
    public int getSubmitTextColor(int defaultRes) { return ResourceHelper.parseColorOr(submitTextColor, defaultRes); }
}
