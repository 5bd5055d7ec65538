/*
 * Checks that jsonToModel fills ParameterModel's activityPath from a fastjson object, and gives
 * null both for a null object and for a string that is not JSON.
 */
package com.garvirel.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.router.ParameterModel;

import org.junit.Test;

public class MBAJsonUtilsTest {

    @Test
    public void aModelFromJsonOrNothingWhenThereIsNone() {
        JSONObject json = new JSONObject();
        json.put("activityPath", "/a/b");
        assertEquals("/a/b", MBAJsonUtils.jsonToModel(json, ParameterModel.class).getActivityPath());
        // the server left the node out: no model, as the other forms answer
        assertNull(MBAJsonUtils.jsonToModel((JSONObject) null, ParameterModel.class));
        assertNull(MBAJsonUtils.jsonToModel("not json", ParameterModel.class));
    }
}
