/*
 * Data holder for a typed message: a type string, a username, a free-form msg_meta object and a
 * DataBean payload made of a key and a params object. msg_meta and params use fastjson's
 * JSONObject rather than typed classes, so any keys in them are kept as-is and callers read values
 * by name.
 */
package com.garvirel.android.modules.main.app.model;

import com.alibaba.fastjson.JSONObject;

public class TypeModel {

    private DataBean data;
    /**
     * Untyped JSONObject, so it adds no schema check. A missing key shows up only when a caller
     * looks it up.
     */
    private JSONObject msg_meta;
    private String type;
    private String username;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public JSONObject getMsg_meta() {
        return msg_meta;
    }

    public void setMsg_meta(JSONObject msg_meta) {
        this.msg_meta = msg_meta;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Payload of the message: key is a plain string, and params is an open JSONObject whose
     * contents depend on that key.
     */
    public static class DataBean {

        private String key;
        private JSONObject params;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public JSONObject getParams() {
            return params;
        }

        public void setParams(JSONObject params) {
            this.params = params;
        }

    }
}
