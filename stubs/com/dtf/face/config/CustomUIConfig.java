// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the app's custom look of the verification screens (read from its JSON config).
package com.dtf.face.config;

public class CustomUIConfig {

    private FaceConfig faceConfig;
    private GuideConfig guideConfig;
    private boolean valid;
    private String errMsg;

    public FaceConfig getFaceConfig() { return faceConfig; }
    public void setFaceConfig(FaceConfig faceConfig) { this.faceConfig = faceConfig; }
    public GuideConfig getGuideConfig() { return guideConfig; }
    public void setGuideConfig(GuideConfig guideConfig) { this.guideConfig = guideConfig; }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
}
