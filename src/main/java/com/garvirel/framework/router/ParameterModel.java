package com.garvirel.framework.router;

import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters a screen is opened with: the map handed to MBARouterManager.open, carried as
 * json in the intent and read back by the screen (MBABaseActivity.mParameters).
 */
public class ParameterModel {

    private String activityPath;

    private Map<String, Object> mParameters;

    /**
     * fastjson needs this no-argument constructor to read the model back from json.
     */
    public ParameterModel() {
        this(null);
    }

    public ParameterModel(Map<String, Object> parameters) {
        // Null becomes an empty map, so the getters never meet a null map. A given map is kept as
        // is, so the caller's later changes show here.
        mParameters = parameters == null ? new HashMap<String, Object>() : parameters;
    }

    public String getActivityPath() {
        return activityPath;
    }

    public void setActivityPath(String activityPath) {
        this.activityPath = activityPath;
    }

    public Map<String, Object> getmParameters() {
        return mParameters;
    }

    public void setmParameters(Map<String, Object> parameters) {
        mParameters = parameters == null ? new HashMap<String, Object>() : parameters;
    }

    public void put(String key, Object value) {
        mParameters.put(key, value);
    }

    public Object getObject(String key) {
        return mParameters.get(key);
    }

    /** The value as text; "" when there is none. */
    public String getString(String key) {
        Object value = mParameters.get(key);
        return value == null ? "" : value.toString();
    }

    public int getInt(String key) {
        // A missing key or empty text gives 0. Numbers held as text, as they may be after the json
        // trip, are converted.
        Integer value = TypeUtils.castToInt(blankToNull(mParameters.get(key)));
        return value == null ? 0 : value;
    }

    public long getLong(String key) {
        Long value = TypeUtils.castToLong(blankToNull(mParameters.get(key)));
        return value == null ? 0 : value;
    }

    public boolean getBoolean(String key) {
        Boolean value = TypeUtils.castToBoolean(blankToNull(mParameters.get(key)));
        // A missing key or empty text gives false.
        return value != null && value;
    }

    /** The value as a model of the class: handed in as the model itself, as json text or as parsed json. */
    public <T> T getModel(Class<T> clz, String key) {
        Object value = mParameters.get(key);
        // A null value gives null; a value already of the class comes back as it is.
        if (value == null || clz.isInstance(value)) {
            return clz.cast(value);
        }
        if (value instanceof String) {
            return MBAJsonUtils.jsonToModel((String) value, clz);
        }
        // Any other value is mapped onto the class, for example a nested map that fastjson has
        // turned into a JSONObject.
        return TypeUtils.castToJavaBean(value, clz);
    }

    private static Object blankToNull(Object value) {
        // Empty text counts as no value.
        return value instanceof String && TextUtils.isEmpty((String) value) ? null : value;
    }
}
