// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the service's answer to a verification (read from its JSON).
package com.dtf.face.network.model;

public class ZimValidateRes {

    public int Code;
    public String Message;
    public ZimInitRes.ResultObject ResultObject;

    public boolean isValid() {
        return Code == 200 && ResultObject != null && "200".equals(ResultObject.RetCodeSub);
    }

    public String getRetCodeSub() { return ResultObject == null ? null : ResultObject.RetCodeSub; }
    public String getRetMessageSub() { return ResultObject == null ? null : ResultObject.RetMessageSub; }
}
