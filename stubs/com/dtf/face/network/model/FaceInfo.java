// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a face found in a picture (sent as JSON).
package com.dtf.face.network.model;

public class FaceInfo {
    public String confidence;
    public String feaVersion;
    public Object rect;
}
