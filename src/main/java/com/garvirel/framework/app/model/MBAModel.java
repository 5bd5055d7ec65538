/*
 * Base response type carrying trace fields; toString serializes the whole object to JSON text
 * through fastjson.
 */
package com.garvirel.framework.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 后台返回内容的最底层数据结构
 */
public class MBAModel implements Serializable {

    public String traceId;
    public String traceInfo;

    @Override
    public String toString() {
        return JSON.toJSON(this).toString();

    }
}
