// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a part of the verification's behaviour log.
package com.dtf.face.network.model;

public class BisBehavCommon {
    private String invtp;
    private String retry;
    private String tm;

    public void setInvtp(String invtp) { this.invtp = invtp; }
    public String getInvtp() { return invtp; }
    public void setRetry(String retry) { this.retry = retry; }
    public String getRetry() { return retry; }
    public void setTm(String tm) { this.tm = tm; }
    public String getTm() { return tm; }
}
