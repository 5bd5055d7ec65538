package com.garvirel.android.modules.train.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a speech dictation (iat) result: the best candidate word of each
 * slot, "ws" -> "cw"[0] -> "w", joined.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each slot is kept.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
