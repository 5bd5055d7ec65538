// Stand-in for iFlytek's init listener (not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
