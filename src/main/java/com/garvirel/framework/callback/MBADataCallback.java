package com.garvirel.framework.callback;

/**
 * Both methods are no-ops by default so subclasses override only what they need.
 */
public abstract class MBADataCallback<T> {

    /**
     * 数据请求成功
     * @param fromCache
     * @param data
     */
    public void onSuccess(Boolean fromCache, T data) {
    }

    /**
     * 数据请求失败
     * @param errorNo
     * @param errorMessage
     */
    public void onFailure(int errorNo, String errorMessage) {
    }

    // 下载进度
    public void downLoadProgress(){

    }

}
