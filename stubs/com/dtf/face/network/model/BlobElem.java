// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): one picture of the verification data (sent as JSON).
package com.dtf.face.network.model;

public class BlobElem {
    public String type;
    public String subType;
    public String version;
    public int idx;
    public String content;
    public String[] optionalContent;
    public FaceInfo[] faceInfos;
}
