/*
 * Implements MbaService with GET requests through the inherited mHttpService, taking URLs from
 * MBAMbaUrlManager and passing NO_CACHE on every call. Each method packs its arguments into a
 * parameter map and passes an anonymous MBADataCallback. That callback turns the JSON response
 * into models and forwards them to the caller's MBAUICallback. Failures pass their error number
 * and message through unchanged. The list endpoints read a named JSON array out of the response,
 * while newsdetail maps the whole object.
 */
package com.garvirel.android.modules.mba.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.mba.manager.MBAMbaUrlManager;
import com.garvirel.android.modules.mba.model.MbaAppEntranceModel;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.android.modules.mba.model.MbaNewsDetailModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MbaServiceImpl extends MBADaoSupport implements MbaService {

    @Override
    public void appEntrance(MBAUICallback<MbaAppEntranceModel> uiCallback) {
        // appEntrance sends no query parameters, so the parameter map is null.
        mHttpService.doGet(MBAMbaUrlManager.appEntrance(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean netReachable, JSONObject data) {
                // The entrance items sit in a named array inside data, not at the top level, and
                // each element becomes a MbaAppEntranceModel.
                List<MbaAppEntranceModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MbaAppEntranceModel.class);
                uiCallback.onSuccess(netReachable, list);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Errors skip parsing and go straight to the UI callback; the other three methods
                // follow the same rule.
                uiCallback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void listnews(String channel, int page, int pageSize, MBAUICallback<MbaJoinExModel> uiCallback) {

        // A new HashMap on each call holds the query parameters: the channel, the page number and
        // the page size, the last two boxed as Integer.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doGet(MBAMbaUrlManager.listnews(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean netReachable, JSONObject data) {
                // Results are read from a named array into MbaJoinExModel items, the same model
                // that relatenews returns.
                List<MbaJoinExModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MbaJoinExModel.class);
                uiCallback.onSuccess(netReachable, list);

            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                uiCallback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void newsdetail(String id, MBAUICallback<MbaNewsDetailModel> uiCallback) {
        // Only the article id is sent as a parameter.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doGet(MBAMbaUrlManager.newsdetail(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean netReachable, JSONObject data) {
                // Unlike the list calls, the whole data object is mapped onto one
                // MbaNewsDetailModel, so onSuccess gets a single bean rather than a list.
                MbaNewsDetailModel bean = MBAJsonUtils.jsonToModel(data, MbaNewsDetailModel.class);
                uiCallback.onSuccess(netReachable, bean);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                uiCallback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void relatenews(String id, MBAUICallback<MbaJoinExModel> uiCallback) {
        // relatenews takes the id of the current article and reuses the MbaJoinExModel shape from
        // listnews.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doGet(MBAMbaUrlManager.relatenews(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean netReachable, JSONObject data) {
                List<MbaJoinExModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MbaJoinExModel.class);
                uiCallback.onSuccess(netReachable, list);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                uiCallback.onFailure(errorNo, errorMsg);
            }
        });
    }
}
