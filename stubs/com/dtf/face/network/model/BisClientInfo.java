// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a part of the verification's behaviour log.
package com.dtf.face.network.model;

public class BisClientInfo {
    private String clientVer;
    private String model;
    private String os;
    private String osVer;

    public void setClientVer(String clientVer) { this.clientVer = clientVer; }
    public String getClientVer() { return clientVer; }
    public void setModel(String model) { this.model = model; }
    public String getModel() { return model; }
    public void setOs(String os) { this.os = os; }
    public String getOs() { return os; }
    public void setOsVer(String osVer) { this.osVer = osVer; }
    public String getOsVer() { return osVer; }
}
