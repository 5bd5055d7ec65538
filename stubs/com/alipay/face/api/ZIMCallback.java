// Stand-in for Aliyun face verification's callback (not served).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
