// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the description of the verification data (sent as JSON).
package com.dtf.face.network.model;

import java.util.Map;

public class Meta {
    public int serialize;
    public String type;
    public Score score;
    public Map<String, Object> collectInfo;
}
