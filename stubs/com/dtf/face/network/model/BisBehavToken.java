// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a part of the verification's behaviour log.
package com.dtf.face.network.model;

public class BisBehavToken {
    private String apdidToken;
    private String sampleMode;
    private String token;
    private String type;

    public void setApdidToken(String apdidToken) { this.apdidToken = apdidToken; }
    public String getApdidToken() { return apdidToken; }
    public void setSampleMode(String sampleMode) { this.sampleMode = sampleMode; }
    public String getSampleMode() { return sampleMode; }
    public void setToken(String token) { this.token = token; }
    public String getToken() { return token; }
    public void setType(String type) { this.type = type; }
    public String getType() { return type; }
}
