// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the client config of a verification (filled from the server's JSON).
package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AndroidClientConfig {
    public String token;
    public JSONObject clientExtParams;
    public HashMap<String, String> suitable;
    public boolean useOSSAsPossible;
    private Coll coll;
    private NavigatePage navi;
    private ArrayList<SDKAction> sdkActionList;
    private JSONObject simpleFlags;

    public Coll getColl() { return coll; }
    public void setColl(Coll coll) { this.coll = coll; }
    public NavigatePage getNavi() { return navi; }
    public void setNavi(NavigatePage navi) { this.navi = navi; }
    public ArrayList<SDKAction> getSdkActionList() { return sdkActionList; }
    public void setSdkActionList(ArrayList<SDKAction> sdkActionList) { this.sdkActionList = sdkActionList; }
    public JSONObject getSimpleFlags() { return simpleFlags; }
    public void setSimpleFlags(JSONObject simpleFlags) { this.simpleFlags = simpleFlags; }
}
