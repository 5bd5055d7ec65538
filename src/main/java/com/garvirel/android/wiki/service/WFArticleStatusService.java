/*
 * Wraps the wiki's article-status server calls: article info with a local-first check, article and
 * news voting, article and news favoriting, and a news favorite lookup. Each request method builds
 * its request through WFBaseService and handles the reply in an anonymous WFHttpResponseHandler.
 * The handler updates local stores (WFArticleInfoBean, FavoriteBean, NewsInfo or SharePrefUtil)
 * and may also call the UI handle. The two vote methods share static fields: they load the key and
 * the stored comma-joined success and failure id lists, and the add and remove helpers later read
 * those fields, so a vote method has to run before the helpers are used.
 */
package com.garvirel.android.wiki.service;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFArticleInfoBean;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 词条状态相关接口服务类
 * 
 */
public class WFArticleStatusService extends WFBaseService {
    /**
     * 词条单词条信息说明
     * 
     * @param key
     * @param handle
     */
    public static void Article_getArticleInfo(final String key, final WFUICallBackHandle handle) {
        String URLString = "http://wiki.example/client?app=1&action=articleInfo&key=" + key
                + "&format=json";
        // Locally stored bean for this key, if any; the response handler below also captures it to
        // compare update times.
        final WFArticleInfoBean tempBean = WFArticleInfoBean.get(key);
        // 如果本地有, 默认先返回本地的,然后校验更新
        if (tempBean != null) {
            // The stored copy goes to the UI at once, flagged as not updated and with the cache
            // flag true, so a caller with a local copy can get two onSuccess calls: this one and
            // the one after the network reply.
            tempBean.setbUpdate(false);
            handle.onSuccess(tempBean, true);
        }

        WFBaseService.WF_Base_GET(URLString, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {

                    // A network failure only reaches the base handler; the UI handle gets no
                    // callback in that case.
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(Object responseJSON, boolean cache) {
                        // Replies that are not a JSONObject are dropped without any callback.
                        if (responseJSON != null && responseJSON instanceof JSONObject) {
                            WFArticleInfoBean bean = (WFArticleInfoBean)WFArticleInfoBean
                                    .createBean((JSONObject)responseJSON, WFArticleInfoBean.class);
                            // 如果服务器端更新词条时间和本地已有的词条时间不同
                            if (tempBean != null && bean != null && tempBean.getTime() != null
                                    && bean.getTime() != null
                                    && !bean.getTime().equals(tempBean.getTime())) {
                                // Times differ, so the server bean is flagged as updated and is
                                // not saved, and the stored copy keeps its old time. Example:
                                // local time "t1" and server time "t2" give bUpdate true and no
                                // save, while equal times, no local copy or a missing time take
                                // the else branch.
                                bean.setbUpdate(true);
                            } else {
                                // Otherwise the server bean replaces the stored one under this key
                                // and is reported as current.
                                WFArticleInfoBean.save(key, bean);
                                bean.setbUpdate(false);
                            }

                            // Sent with cache false, so the caller can tell it from the early
                            // local reply.
                            handle.onSuccess(bean, false);
                        }
                    }

                });
    }

    /**
     * Set by each vote method before its request; the add and remove helpers write through it.
     */
    private static SharePrefUtil mSharePreferUtil; // 文件存储工具类
    /**
     * Success list loaded at the start of the latest vote call; the add helpers append to this
     * snapshot rather than rereading the store.
     */
    private static String votesIds; // 词条投票存储ID集合
    /**
     * Failure list snapshot from the latest vote call, read by the failure add helpers and split
     * by the remove helpers.
     */
    private static String votesFailIds; // 词条投票失败存储ID集合
    /**
     * Key of the latest vote call, which is the id the helpers append or remove.
     */
    private static String mKey; // 词条key
    /**
     * True when the failure list loaded at call time already held mKey; removeFailID and
     * removeNewsFailID do nothing while it is false.
     */
    private static boolean voteFailContain;

    /**
     * 词条投票接口
     * 
     * @param key
     * @param handle
     */
    public static void Article_actionVote(final String key, final WFHttpResponseHandler handle) {
        // Stored statically so the helpers called from the response handler know which id to
        // record.
        mKey = key;
        String URLString = WFURLHelper.Article_vote() + key;

        // Load the article vote lists; a null value makes the add helpers store the key alone.
        mSharePreferUtil = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
        votesIds = mSharePreferUtil.getVotesIds();
        votesFailIds = mSharePreferUtil.getVotesFailIds();
        if (votesFailIds != null) {
            // Exact match on comma-split items. Example: stored "a1,b2" with key "b2" gives true,
            // key "b" gives false.
            voteFailContain = Arrays.asList(votesFailIds.split(",")).contains(mKey);
        } else {
            voteFailContain = false;
        }

        WFBaseService.WF_Base_GET_SecurityToken_IgnoreLogin(URLString,
                WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler() {
                    @Override
                    public void onSuccess(Object responseObject, boolean cache) {
                        super.onSuccess(responseObject, cache);
                        // Only a JSONObject with a vote member is processed; any other reply
                        // leaves the stored lists unchanged.
                        if (responseObject != null && responseObject instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject)responseObject;

                            if (jsonObject != null && jsonObject != null
                                    && jsonObject.has("vote")) {
                                JSONObject ob = jsonObject.optJSONObject("vote");// 投票状态描述

                                String status = ob.optString("status"); // 服务器返回的投票状态
                                // 投票成功直接存储配置信息
                                if (!TextUtils.isEmpty(status)
                                        && status.equals("\u6295\u7968\u6210\u529f")) {
                                    // A status equal to the fixed success string records the key
                                    // as voted and drops it from the failure list.
                                    addVotesIds(); // 投票成功存储id
                                    removeFailID();//移除缓存中失败队列里的id
                                } else {
                                    // optInt returns 0 when errorno is missing or not a number; 0
                                    // matches no case, so nothing is stored.
                                    int errorno = ob.optInt("errorno"); // 服务器返回的错误代码标识
                                    switch (errorno) {
                                    // Codes 10001 and 10302 put the key on the failure list.
                                    case 10001:
                                        addVotesFailIds();
                                        break;
                                    case 10302:
                                        addVotesFailIds();
                                        break;
                                    // Code 10301 is handled like the success string; any other
                                    // code changes nothing.
                                    case 10301:
                                        addVotesIds();
                                        removeFailID();//移除缓存中失败队列里的id
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as Article_actionVote, but it uses the news id lists, expects a JSONArray reply
     * and reads a success member from each element.
     */
    public static void Article_actionNewsVote(final String key, final WFHttpResponseHandler handle) {
        mKey = key;
        String URLString = WFURLHelper.Article_voteNewsArticle() + key;

        mSharePreferUtil = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
        // News lists are read through their own getters, apart from the article lists.
        votesIds = mSharePreferUtil.getNewsVotesIds();
        votesFailIds = mSharePreferUtil.getNewsVotesFailIds();
        if (votesFailIds != null) {
            voteFailContain = Arrays.asList(votesFailIds.split(",")).contains(key);
        } else {
            voteFailContain = false;
        }

        WFBaseService.WF_Base_GET_SecurityToken_IgnoreLogin(URLString,
                WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler() {
                    @Override
                    public void onSuccess(Object responseObject, boolean cache) {
                        super.onSuccess(responseObject, cache);
                        // A JSONObject reply is ignored here; only arrays are processed.
                        if (responseObject != null && responseObject instanceof JSONArray) {
                            try {
                                JSONArray array = (JSONArray)responseObject;
                                // Each element is judged on its own. The helpers build from the
                                // snapshot read at call start, so two successful elements write
                                // the same list twice instead of adding the key twice.
                                for (int j = 0; j < array.length(); j++) {
                                    JSONObject obj = (JSONObject)array.get(j);
                                    String status = obj.optString("success"); // 服务器返回的投票状态
                                    // 投票成功直接存储配置信息
                                    if (!TextUtils.isEmpty(status)
                                            && status.equals("\u6295\u7968\u6210\u529f")) {
                                        addNewsVotesIds(); // 投票成功存储id
                                        removeNewsFailID();//移除缓存中失败队列里的id
                                    } else {
                                        int errorno = obj.optInt("errorno"); // 服务器返回的错误代码标识
                                        switch (errorno) {
                                        case 10001:
                                            addNewsVotesFailIds();
                                            break;
                                        case 10302:
                                            addNewsVotesFailIds();
                                            break;
                                        case 10301:
                                            addNewsVotesIds();
                                            removeNewsFailID();//移除缓存中失败队列里的id
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException ends the loop; changes already stored for
                                // earlier elements stay.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 投票失败,存储id
    public static void addVotesFailIds() {
        // Example: snapshot "a1,b2" with mKey "c3" stores "a1,b2,c3"; a null snapshot stores "c3".
        if (votesFailIds != null) {
            StringBuffer sb = new StringBuffer(votesFailIds);
            sb.append("," + mKey);
            mSharePreferUtil.setVotesFailIds(sb.toString());
        } else {
            mSharePreferUtil.setVotesFailIds(mKey);
        }

    }

    // 投票失败,新闻存储id
    public static void addNewsVotesFailIds() {
        // Same as addVotesFailIds, but it writes the news failure entry; votesFailIds holds the
        // news list only when Article_actionNewsVote ran last.
        if (votesFailIds != null) {
            StringBuffer sb = new StringBuffer(votesFailIds);
            sb.append("," + mKey);
            mSharePreferUtil.setNewsVotesFailIds(sb.toString());
        } else {
            mSharePreferUtil.setNewsVotesFailIds(mKey);
        }

    }

    // 投票成功时,保存更新的投标id
    public static void addVotesIds() {
        // Example: snapshot "a1" with mKey "b2" stores "a1,b2"; a null snapshot stores "b2".
        if (votesIds != null) {
            StringBuffer sb = new StringBuffer(votesIds);
            sb.append("," + mKey);
            mSharePreferUtil.setVotesIds(sb.toString());
        } else {
            mSharePreferUtil.setVotesIds(mKey);
        }
    }

    // 投票成功时,保存更新的投标id
    public static void addNewsVotesIds() {
        // Same as addVotesIds, but it writes the news success entry from the snapshot loaded by
        // Article_actionNewsVote.
        if (votesIds != null) {
            StringBuffer sb = new StringBuffer(votesIds);
            sb.append("," + mKey);
            mSharePreferUtil.setNewsVotesIds(sb.toString());
        } else {
            mSharePreferUtil.setNewsVotesIds(mKey);
        }
    }

    // 当前投票网络成功时,要把缓存中失败队列里删除
    private static void removeFailID() {
        // Skipped when the key was not on the failure list at call time, so the stored value is
        // not rewritten.
        if (voteFailContain) {
            List<String> asList = Arrays.asList(votesFailIds.split(","));
            // Arrays.asList is fixed-size and rejects remove, so it is copied into an ArrayList
            // first.
            ArrayList<String> arrayList = new ArrayList<String>(asList);
            // remove(Object) drops only the first matching item. Example: "a1,k,b2" minus "k"
            // leaves [a1, b2].
            arrayList.remove(mKey);
            if (arrayList.size() > 0) {
                // Stored in the same comma-joined "a,b" form that is split elsewhere.
                mSharePreferUtil.setVotesFailIds(TextUtils.join(",", arrayList));
            } else {
                // Removing the last item stores an empty string, not null. Example: "k" minus "k"
                // stores "".
                mSharePreferUtil.setVotesFailIds("");
            }
        }
    }

    // 当前投票网络成功时,要把缓存中失败队列里删除
    private static void removeNewsFailID() {
        // Same as removeFailID, but it writes the news failure entry.
        if (voteFailContain) {
            List<String> asList = Arrays.asList(votesFailIds.split(","));
            ArrayList<String> arrayList = new ArrayList<String>(asList);
            arrayList.remove(mKey);
            if (arrayList.size() > 0) {
                mSharePreferUtil.setNewsVotesFailIds(TextUtils.join(",", arrayList));
            } else {
                mSharePreferUtil.setNewsVotesFailIds("");
            }
        }
    }

    /**
     * 词条搜藏功能接口
     * 
     * @param handle
     */
    public static void Article_singleCollect(final FavoriteBean bean,
            final WFUICallBackHandle handle) {

        // The bean is written locally before the key check and before any reply, so the local row
        // exists even when no request is sent or the request fails.
        FavoriteBean.save(bean);

        // A null key ends here with onFailure(null) and no request.
        if (bean.getKey() == null) {
            handle.onFailure(null);
        } else {

            String URLString;
            // isOperationType true picks the collect URL and later updates the local row; false
            // picks uncollect and later deletes it.
            if (bean.isOperationType()) {
                URLString = WFURLHelper.Article_collect();
            } else {
                URLString = WFURLHelper.Article_unCollect();
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("key", bean.getKey());
            WFBaseService.WF_Base_POST_SecurityToken(URLString, params,
                    WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler() {
                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            handle.onFailure(t);
                        }

                        @Override
                        public void onSuccess(byte[] responseByte, boolean cache) {
                            super.onSuccess(responseByte, cache);
                            // A raw byte reply is reported as a failure with no throwable.
                            handle.onFailure(null);
                        }

                        @Override
                        public void onSuccess(Object responseJSON, boolean cache) {
                            super.onSuccess(responseJSON, cache);
                            if (responseJSON != null && responseJSON instanceof JSONObject) {
                                JSONObject object = (JSONObject)responseJSON;
                                JSONArray array = object.optJSONArray("watch");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.optJSONObject(i);
                                        // optInt gives 0 when errorno is absent, which takes the
                                        // completed branch below.
                                        int errorno = jsonObject.optInt("errorno");
                                        String key = jsonObject.optString("key");

                                        // Codes not listed leave the local row as saved above, but
                                        // the entry still triggers onSuccess.
                                        switch (errorno) {
                                        case 10101: // 未登录
                                            // 删除未登录时候本地添加的收藏
                                            if (!TextUtils.isEmpty(key)) {
                                                // Only an uncollect whose entry carries a non-empty
                                                // key deletes the local row; a collect keeps it.
                                                if (!bean.isOperationType()) {
                                                    FavoriteBean.delete(bean.getKey());
                                                }
                                            }
                                            break;
                                        case 10102: // 离线情况下本地添加
                                            // Unlike 10101 and 10001, the entry key is not checked
                                            // here.
                                            if (!bean.isOperationType()) {
                                                FavoriteBean.delete(bean.getKey());
                                            }
                                            break;
                                        case 10001: // 无限词条

                                            if (!TextUtils.isEmpty(key)) {
                                                if (!bean.isOperationType()) {
                                                    FavoriteBean.delete(bean.getKey());
                                                }
                                            }
                                            break;

                                        // 10103 falls through to 0: a collect marks the row
                                        // updated, an uncollect deletes it.
                                        case 10103: // 已经登录情况下在表里查询
                                        case 0:// 无错误信息表示整个操作都执行完成的

                                            if (bean.isOperationType()) {
                                                FavoriteBean.update(bean.getKey());
                                            } else {
                                                FavoriteBean.delete(bean.getKey());
                                            }

                                            break;
                                        }

                                        // 每处理一项返回一次结果
                                        handle.onSuccess(responseJSON, cache);
                                    }
                                } else {
                                    // A JSONObject without a watch array is reported as failure.
                                    handle.onFailure(null);
                                }
                            } else {
                                // Null replies and replies that are not objects also fail.
                                handle.onFailure(null);
                            }
                        }
                    });
        }

    }

    /**
     * 新闻搜藏功能接口
     * 
     * @param handle
     */
    public static void Article_singleNewsCollect(final NewsInfo bean,
            final WFUICallBackHandle handle) {

        String URLString;
        // No local save happens first here; local NewsInfo rows change only after the reply.
        if (bean.isOperationType()) {
            URLString = WFURLHelper.Article_NewsCollectArticle();
        } else {
            URLString = WFURLHelper.Article_NewsUnCollectArticle();
        }

        Map<String, String> params = new HashMap<String, String>();
        // News items are sent by id, not by key.
        params.put("id", bean.getId());
        WFBaseService.WF_Base_POST_SecurityToken(URLString, params,
                WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        handle.onFailure(t);
                    }

                    @Override
                    public void onSuccess(byte[] responseByte, boolean cache) {
                        super.onSuccess(responseByte, cache);
                        handle.onFailure(null);
                    }

                    @Override
                    public void onSuccess(Object responseJSON, boolean cache) {
                        super.onSuccess(responseJSON, cache);
                        // Only a JSONArray reply is processed; any other reply, or a
                        // JSONException, produces no callback.
                        if (responseJSON != null && responseJSON instanceof JSONArray) {
                            try {
                                JSONArray array = (JSONArray)responseJSON;
                                for (int j = 0; j < array.length(); j++) {
                                    JSONObject obj = (JSONObject)array.get(j);
                                    String status = obj.optString("success"); // 服务器返回的操作状态
                                    // 如果status 为空的时候
                                    if (TextUtils.isEmpty(status)) {
                                        // An empty success value means the element's errorno
                                        // decides the local change.
                                        int errorno = obj.optInt("errorno"); // 服务器返回的错误代码标识
                                        switch (errorno) {
                                        case 10101: // 未登录
                                            // 删除未登录时候本地添加的收藏
                                            if (!TextUtils.isEmpty(bean.getId())) {
                                                if (!bean.isOperationType()) {
                                                    NewsInfo.delete(bean.getId());
                                                }
                                            }
                                            break;
                                        case 10102: // 离线情况下本地添加
                                        // 10502 is handled the same as 10102.
                                        case 10502:
                                            if (!bean.isOperationType()) {
                                                NewsInfo.delete(bean.getId());
                                            }
                                            break;
                                        case 10001: // 无限词条
                                            if (!TextUtils.isEmpty(bean.getId())) {
                                                if (!bean.isOperationType()) {
                                                    NewsInfo.delete(bean.getId());
                                                }
                                            }
                                            break;

                                        case 10103: // 已经登录情况下在表里查询
                                        // 10501 joins 10103 and 0 in the completed branch.
                                        case 10501:
                                        case 0:// 无错误信息表示整个操作都执行完成的
                                            if (bean.isOperationType()) {
                                                NewsInfo.update(bean.getId());
                                            } else {
                                                NewsInfo.delete(bean.getId());
                                            }
                                            break;
                                        }
                                    } else { // 如果后面多项操作的时候,前面报错,以后面的为主
                                        // Example: an uncollect whose array has an error element
                                        // followed by a success element ends with NewsInfo.delete.
                                        if (bean.isOperationType()) {
                                            NewsInfo.update(bean.getId());
                                        } else {
                                            NewsInfo.delete(bean.getId());
                                        }
                                    }

                                }
                                // Called once after all elements, unlike Article_singleCollect,
                                // which calls once per entry.
                                handle.onSuccess(responseJSON, cache);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 新闻是否搜藏接口
     * 
     * @param handle
     */
    public static void isNewsFavor(String key, final WFUICallBackHandle handle) {

        // Uses the reload policy that ignores the local cache, unlike the other requests here,
        // which use the default policy.
        String URLString = WFURLHelper.Article_NewsArticleIsFavor();

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", key);

        WFBaseService.WF_Base_POST_SecurityToken(URLString, params,
                WFHttpCachePolicy.WFAsyncCachePolicyType_Reload_IgnoringLocalCache,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        handle.onFailure(t);
                    }

                    @Override
                    public void onSuccess(byte[] responseByte, boolean cache) {
                        super.onSuccess(responseByte, cache);
                        handle.onFailure(null);
                    }

                    @Override
                    public void onSuccess(Object responseJSON, boolean cache) {
                        super.onSuccess(responseJSON, cache);

                        if (responseJSON instanceof JSONObject) {
                            // 错误信息解析
                            GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean(
                                    (JSONObject)responseJSON, GarviRelErrorBean.class);
                            // An error bean with a non-null error goes to onFailure; otherwise the
                            // success value decides.
                            if (error == null || error.getError() == null) {
                                String success = ((JSONObject)responseJSON).optString("success");
                                if (TextUtils.isEmpty(success)) {
                                    handle.onFailure(null);
                                } else {
                                    // none maps to false and exit to true; any other non-empty
                                    // value produces no callback, and so does a reply that is not
                                    // a JSONObject.
                                    if (success.equals("none")) {
                                        handle.onSuccess(Boolean.valueOf(false));
                                    } else if (success.equals("exit")) {
                                        handle.onSuccess(Boolean.valueOf(true));
                                    }

                                }
                            } else {
                                handle.onFailure(error);
                            }
                            return;
                        }
                    }
                });
    }
}
