/*
 * Converts between JSON text, fastjson JSONObject and JSONArray trees and Java objects, and turns
 * a URL query string into a JSONObject. Most methods catch parse errors and fall back to an empty
 * list, an empty map or null instead of throwing, and the list and model methods also pass the
 * method name and input to reportErrorMessage. toJSONArray is different and lets parse errors
 * reach the caller. The keyed list overload parses the object, picks out the array, serializes it
 * again and hands it to the String list overload.
 */
package com.garvirel.framework.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * json解析工具类
 **/
public class MBAJsonUtils {

    /**
     * Only a JSONArray instance is accepted. A String or any other type yields the immutable empty
     * list, so JSON text must go through the String overload, which Java picks when the argument's
     * static type is String.
     */
    public static <T> List<T> jsonToList(Object object, Class<T> clz) {
        List<T> result = Collections.emptyList();
        try {
            if (object == null || !(object instanceof JSONArray)) {
                return result;
            }
            JSONArray jsonArray = (JSONArray) object;
            // The array is serialized and parsed again so that fastjson binds each element to clz.
            result = JSON.parseArray(jsonArray.toJSONString(), clz);
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToList", objectToString(object), e.toString());
        }
        return result;
    }

    public static <T> List<T> jsonToList(String object, Class<T> clz) {
        // Blank input returns a new mutable ArrayList, but a parse failure or a null parse result
        // returns the immutable Collections.emptyList, so callers should not add to the result.
        List<T> result = new ArrayList<>();
        if (TextUtils.isEmpty(object)) {
            return result;
        }
        try {
            result = JSON.parseArray(object, clz);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToList", object, e.toString());
        }
        return Collections.emptyList();
    }

    public static <T> List<T> jsonToList(String json, String key, Class<T> clz) {
        JSONArray jsonArray = null;
        try {
            // A missing key leaves jsonArray null and invalid JSON is caught below; both cases end
            // in an empty list.
            JSONObject jsonObject = JSON.parseObject(json);
            jsonArray = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToList", json, e.toString());
        }
        if (jsonArray == null) {
            return Collections.emptyList();
        }
        return jsonToList(jsonArray.toJSONString(), clz);
    }

    /**
     * A non-String argument is serialized to json first and then parsed into clz.
     */
    public static <T> T jsonToModel(Object object, Class<T> clz) {
        try {
            // Null and String arguments go straight to the parser. Anything else, such as a Map or
            // a bean, is first written to JSON, so one bean type can be converted into another
            // through their shared field names.
            return JSON.parseObject(object == null || object instanceof String ? (String) object : JSON.toJSONString(object), clz);
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToModel", objectToString(object), e.toString());
            return null;
        }
    }

    public static <T> T jsonToModel(String json, Class<T> clz) {
        try {
            return JSON.parseObject(json, clz);
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToModel", json, e.toString());
            return null;
        }
    }

    public static <T> T jsonToModel(JSONObject json, Class<T> clz) {
        try {
            // A null json throws inside the try block, so after reporting the method returns null.
            return json.toJavaObject(clz);
        } catch (Exception e) {
            reportErrorMessage(clz, "jsonToModel", objectToString(json), e.toString());
            return null;
        }
    }

    public static String objectToString(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            // Returns an empty string instead of throwing when serialization fails.
            return "";
        }
    }

    private static void reportErrorMessage(Class clz, String methodName, String data, String error) {
    }

    public static Map<String, Object> toMap(String json) {
        Map<String, Object> result = null;
        try {
            // Parse errors are swallowed, and the result is never null because it falls back to an
            // immutable empty map.
            result = JSON.parseObject(json, Map.class);
        } catch (Exception e) {
        }
        return result == null ? Collections.<String, Object>emptyMap() : result;
    }

    public static JSONArray toJSONArray(String json) {
        // There is no try block here, so invalid JSON throws to the caller.
        return JSON.parseArray(json);
    }

    public static JSONObject toJSONObject(String json) {
        JSONObject result = null;
        try {
            // Returns null when the text cannot be parsed.
            result = JSON.parseObject(json);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 把url转为json
     *
     * @param url
     * @return url为空返回null，否则返回解析完成的json body
     */
    public static JSONObject urlToJson(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (url.contains("?")) {
                int index = url.lastIndexOf("?");
                url = url.substring(index + 1, url.length());
            }
            String[] result = url.split("&");
            for (String ts : result) {
                // A pair without a value (as in "a" or "a=") is kept with an empty value. A pair
                // such as "a=b=c" keeps only "b", and the values are not URL-decoded.
                String[] z = ts.split("=");
                jsonObject.put(z[0], z.length > 1 ? z[1] : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
