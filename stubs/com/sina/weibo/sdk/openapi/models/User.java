// Stand-in for the old Sina Weibo SDK's user model (not served): read from the API's JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String id;
    public String screen_name;

    public static User parse(String jsonString) {
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    static User parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        User user = new User();
        user.id = json.optString("id");
        user.screen_name = json.optString("screen_name");
        return user;
    }
}
