// Stand-in for the old Sina Weibo SDK's status (post) model (not served): read from the API's JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Status {

    public String id;
    public String text;
    public User user;

    public static Status parse(String jsonString) {
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    static Status parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Status status = new Status();
        status.id = json.optString("id");
        status.text = json.optString("text");
        status.user = User.parse(json.optJSONObject("user"));
        return status;
    }
}
