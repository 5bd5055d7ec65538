// Stand-in for Aliyun face verification's result (not served): code 1000 passed, 1001 system
// error, 1003 cancelled, 2006 failed.
package com.alipay.face.api;

public class ZIMResponse {

    public int code;
    public String reason;
    public String msg;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
        this.msg = reason;
    }

    public String getString() {
        return "code:" + code + " reason:" + reason;
    }
}
