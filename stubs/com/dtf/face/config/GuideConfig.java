// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the guide screen's custom look (read from the app's JSON config): dialogs, title icons.
package com.dtf.face.config;

import app.support.CustomUiConfigResolver;

public class GuideConfig {

    private CustomUiConfigResolver.DialogStyle dialogExitConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogNetworkFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogPermissionFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private CustomUiConfigResolver.DialogStyle dialogSupportFailedConfig = new CustomUiConfigResolver.DialogStyle();
    private String titleBackBase64;
    private String titleBackPath;
    private String titleCloseBase64;
    private String titleClosePath;

    public CustomUiConfigResolver.DialogStyle getDialogExitConfig() { return dialogExitConfig; }
    public void setDialogExitConfig(CustomUiConfigResolver.DialogStyle dialogExitConfig) { this.dialogExitConfig = dialogExitConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogNetworkFailedConfig() { return dialogNetworkFailedConfig; }
    public void setDialogNetworkFailedConfig(CustomUiConfigResolver.DialogStyle dialogNetworkFailedConfig) { this.dialogNetworkFailedConfig = dialogNetworkFailedConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogPermissionFailedConfig() { return dialogPermissionFailedConfig; }
    public void setDialogPermissionFailedConfig(CustomUiConfigResolver.DialogStyle dialogPermissionFailedConfig) { this.dialogPermissionFailedConfig = dialogPermissionFailedConfig; }
    public CustomUiConfigResolver.DialogStyle getDialogSupportFailedConfig() { return dialogSupportFailedConfig; }
    public void setDialogSupportFailedConfig(CustomUiConfigResolver.DialogStyle dialogSupportFailedConfig) { this.dialogSupportFailedConfig = dialogSupportFailedConfig; }
    public String getTitleBackBase64() { return titleBackBase64; }
    public void setTitleBackBase64(String titleBackBase64) { this.titleBackBase64 = titleBackBase64; }
    public String getTitleBackPath() { return titleBackPath; }
    public void setTitleBackPath(String titleBackPath) { this.titleBackPath = titleBackPath; }
    public String getTitleCloseBase64() { return titleCloseBase64; }
    public void setTitleCloseBase64(String titleCloseBase64) { this.titleCloseBase64 = titleCloseBase64; }
    public String getTitleClosePath() { return titleClosePath; }
    public void setTitleClosePath(String titleClosePath) { this.titleClosePath = titleClosePath; }
}
