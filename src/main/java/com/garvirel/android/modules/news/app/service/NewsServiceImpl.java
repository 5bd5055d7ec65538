/*
 * Fetches news articles, article lists, comments, collections, votes and audio details through the
 * inherited mHttpService, parses each JSON response with MBAJsonUtils into model objects, and
 * hands the result or the error code to the caller's MBAUICallback. Several lists take two
 * requests: the first returns only article ids, which action_getArticleInfoWithIdArray joins into
 * one URL to fetch the full articles. morningReport does the same by chaining into getArticleById.
 * Local article rows, reached through NewsInfoDAO and the static find and insert methods of
 * NewsInfoModel, are both read to restore collect and like flags and written when an article is
 * voted on or listed as collected. Request keys, URL segments and type constants all come from
 * StringFog.decrypt.
 */
package com.garvirel.android.modules.news.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.db.NewsInfoDAO;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.model.NewsAudioModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request goes through mHttpService from MBADaoSupport, and every method returns nothing.
 * Results arrive only through the callback passed in, once the asynchronous request completes.
 */
public class NewsServiceImpl extends MBADaoSupport implements NewsService {

    @Override
    public void action_getArticleAllInfo(String id, MBAHttpCachePolicy policy, final MBAUICallback<NewsInfoModel> callback) {
        // The detail URL is the news_getArticel base, a decrypted segment, the id and a closing
        // decrypted segment, the same shape action_getArticleStats uses.
        String url = NewsURLStringManager.news_getArticel().concat(StringFog.decrypt(new byte[]{},new byte[]{})).concat(id).concat(StringFog.decrypt(new byte[]{},new byte[]{}));
        mHttpService.doGet(url, null, policy, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Boolean isCache, Object data) {
                // The response is parsed as a list and only its first element is used, so it is
                // expected to hold at least one article; an empty list would make get(0) throw
                // inside this callback.
                NewsInfoModel model = (NewsInfoModel) MBAJsonUtils.jsonToList(data, NewsInfoModel.class).get(0);
                // keep the locally stored collect and like state
                NewsInfoModel localModel = new NewsInfoDAO().queryModel(model.getId());
                // Without a local row, the server's collect and like values pass through
                // unchanged. When a row exists, its values are copied after parsing, so they
                // override what the server sent.
                if(localModel != null){
                    model.setIsCollect(localModel.getIsCollect());
                    model.setIsZan(localModel.getIsZan());
                }
                callback.onSuccess(isCache, model);
            }
        });
    }

    @Override
    public void getNewsList(String tag, int pageIndex, int pageSize, final MBAUICallback<NewsInfoModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        // A null or empty tag falls back to a fixed decrypted value under the same key, so the
        // request always carries that parameter.
        if(!TextUtils.isEmpty(tag)){
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tag);
        }else{
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        // POST with NO_CACHE, so every page comes from the network. The article list is read from
        // a named array inside the response object rather than from the top level.
        mHttpService.doPost(NewsURLStringManager.getNewsList(), param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<NewsInfoModel> modelList = MBAJsonUtils
                        .jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                NewsInfoModel.class);
                callback.onSuccess(isCache, modelList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void action_getArticleInfo(int index, int pageSize,String type,
            final MBAUICallback<NewsInfoModel> callBack) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),index);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),pageSize);
        String url = "";
        // type picks the endpoint by comparing it with two decrypted constants. TextUtils.equals
        // tolerates a null type, which simply matches neither branch.
        if(TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), type)){
            url = NewsURLStringManager.news_listArticleLastest();
        }else if(TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), type)){
            url = NewsURLStringManager.news_listArticleRecommend();
        }
        // Only the first page (index 0) uses RETURN_CACHE_DIDLOAD; every later page, for example
        // index 2, is requested with NO_CACHE.
        MBAHttpCachePolicy policy = index==0?MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD:MBAHttpCachePolicy.NO_CACHE;
        mHttpService.doGet(url, param, policy, new MBADataCallback<JSONArray>() {

            @Override
            public void onSuccess(final Boolean isCache, final JSONArray jsonObject) {
                // This endpoint returns only ids, so the full articles come from a second request.
                // isCache is passed as isIdCache so the final callback can report whether the id
                // list came from cache.
                action_getArticleInfoWithIdArray(false,jsonObject, StringFog.decrypt(new byte[]{},
                        new byte[]{}),isCache,callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });

    }

    public void getArticleById(String id,final MBAUICallback<NewsInfoModel> callBack) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},new byte[]{}),id);
        param.put(StringFog.decrypt(new byte[]{},new byte[]{}),StringFog.decrypt(new byte[]{},new byte[]{}));
        param.put(StringFog.decrypt(new byte[]{},new byte[]{}),StringFog.decrypt(new byte[]{},new byte[]{}));
        String url = NewsURLStringManager.getArticle();
        mHttpService.doSafeGet(url, param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(final Boolean isCache, JSONArray data) {
                List<NewsInfoModel> modelList = MBAJsonUtils.jsonToList(data,
                        NewsInfoModel.class);
                callBack.onSuccess(isCache,modelList);
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }


    @Override
    public void action_getArticleInfoWithIdArray(final boolean isNeedCollectStatus,final JSONArray jsonObject, String type,final boolean isIdCache,
            final MBAUICallback<NewsInfoModel> callBack) {

        // The id array is serialized to text, then three decrypted patterns are stripped so that
        // only an id list fit for the URL remains. The first removal uses replaceAll, which treats
        // its pattern as a regular expression; the other two use replace, which removes literal
        // text.
        String infoIds = MBAJsonUtils.objectToString(jsonObject);
        infoIds = infoIds.replaceAll(StringFog.decrypt(new byte[]{},new byte[]{}), "");
        infoIds = infoIds.replace(StringFog.decrypt(new byte[]{},new byte[]{}), "");
        infoIds = infoIds.replace(StringFog.decrypt(new byte[]{},new byte[]{}), "");

        String url = NewsURLStringManager.news_getArticel()+StringFog.decrypt(new byte[]{},new byte[]{})+infoIds;
        // The policy defaults to RETURN_CACHE_ELES_LOAD. Only the first matching type switches it
        // to RETURN_CACHE_DIDLOAD; the other two types just append their own suffix. A type that
        // matches none leaves both the URL and the default policy as they are.
        MBAHttpCachePolicy policy = MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD;
        if(TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), type)){
            url = url +StringFog.decrypt(new byte[]{},
                new byte[]{});
            policy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        }else if(TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), type)){
            url = url + StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }else if(TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), type)){
            url = url + StringFog.decrypt(new byte[]{},new byte[]{});
        }

        mHttpService.doGet(url, null, policy, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(final Boolean isCache, JSONArray data) {
                final List<NewsInfoModel> modelList = MBAJsonUtils.jsonToList(data,
                        NewsInfoModel.class);
                // Only action_listarticleCollect passes true here. For each fetched article with
                // no local row, the article is stored as collected with syno set. A row that
                // exists but has an empty title, such as the id-only row action_voteArticle
                // creates, gets its local _id copied onto the full model before the model is
                // inserted. Rows with a title are left untouched.
                if(isNeedCollectStatus){
                    for (NewsInfoModel model:modelList){
                        NewsInfoModel localModel = NewsInfoModel.findModel(model.getId());
                        if(localModel==null){
                            model.setSyno(true);
                            model.setIsCollect(true);
                            NewsInfoModel.insertModel(model);
                        }else{
                            if(TextUtils.isEmpty(localModel.getTitle())){
                                model.set_id(localModel.get_id());
                                NewsInfoModel.insertModel(model);
                            }
                        }
                    }
                }
                // For the one decrypted type tested here, the callback reports this detail
                // request's isCache. Every other type reports isIdCache, taken from the earlier id
                // request.
                if(StringFog.decrypt(new byte[]{},
                        new byte[]{}) == type){
                    callBack.onSuccess(isCache,modelList);
                }else{
                    callBack.onSuccess(isIdCache,modelList);
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The shared loading dialog is hidden before the failure is forwarded. The id
                // request's failure path in action_listarticleCollect does the same.
                MBALoadingDialog.hideProgressDislog();
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void action_getArticleStats(String idOfArticle,
            final MBAUICallback<ArticalInfoModel> callback) {
        // The stats URL follows the same base-id-suffix pattern as action_getArticleAllInfo. It
        // always uses RETURN_CACHE_DIDLOAD, whatever the caller is doing.
        String url = NewsURLStringManager.news_getArticel().concat(StringFog.decrypt(new byte[]{},new byte[]{})).concat(idOfArticle).concat(StringFog.decrypt(new byte[]{},new byte[]{}));

        MBAHttpCachePolicy policy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;

        mHttpService.doGet(url, null, policy, new MBADataCallback<Object>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);

            }

            @Override
            public void onSuccess(Boolean isCache, Object data) {
                List<ArticalInfoModel> models = MBAJsonUtils
                        .jsonToList(data, ArticalInfoModel.class);
                // Only the first parsed element reaches the callback, so an empty response would
                // throw here instead of reaching onFailure.
                callback.onSuccess(isCache, models.get(0));

            }
        });
    }

    @Override
    public void action_submitComment(String articalId, String content,String replyId,
            final MBAUICallback<CommentModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), articalId);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), content);
        // The reply key is sent only for a non-empty replyId, so a top-level comment carries just
        // the article id and the content.
        if(!TextUtils.isEmpty(replyId)){
            param.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), replyId);
        }
        String url = NewsURLStringManager.news_submitComment();

        mHttpService.doSafeGet(url, param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(Boolean isCache, JSONArray jsonObject) {
                // The created comment is taken from the first object of the returned array.
                CommentModel model = MBAJsonUtils.jsonToModel(jsonObject.getJSONObject(0), CommentModel.class);
                callback.onSuccess(isCache, model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void action_listarticleCollect(int index,int pageSize,final MBAUICallback<NewsInfoModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),index);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),pageSize);
        String url = NewsURLStringManager.news_listarticleCollect();
        // The id list is paged with NO_CACHE. It is then expanded by
        // action_getArticleInfoWithIdArray with isNeedCollectStatus true, so fetched articles are
        // written locally as collected.
        mHttpService.doSafeGet(url, param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(final Boolean isCache, JSONArray data) {
                action_getArticleInfoWithIdArray(true,data,
                        StringFog.decrypt(new byte[]{},
                        new byte[]{}),isCache,callback);

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Hides the loading dialog when the id request itself fails, since the second
                // request never starts in that case.
                MBALoadingDialog.hideProgressDislog();
                callback.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void action_listCommentArticle(String id, int size, int index,
            final MBAUICallback<NewsArticleCommentModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), size);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), index);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), id);
        String url = NewsURLStringManager.news_listCommentArticle();
        // Same paging rule as the article list: page 0 uses RETURN_CACHE_DIDLOAD and later pages
        // use NO_CACHE.
        MBAHttpCachePolicy policy = index==0?MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD:MBAHttpCachePolicy.NO_CACHE;
        mHttpService.doGet(url, param, policy, new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean isCache, Object jsonObject) {
                List<NewsArticleCommentModel> list = MBAJsonUtils.jsonToList(jsonObject, NewsArticleCommentModel.class);
                callback.onSuccess(isCache, list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void action_voteArticle(final String articleId, final MBAUICallback<Boolean> callback) {
        // The vote URL is the base news address plus two decrypted segments, followed by the
        // article id.
        String url = (NewsURLStringManager.getBaseNews() + StringFog.decrypt(new byte[]{},new byte[]{}))
                .concat(StringFog.decrypt(new byte[]{},new byte[]{}))
                .concat(articleId);
        // The like flag is stored locally before the request is sent. onFailure does not touch the
        // row, so the flag stays true whatever the server answers. If no row exists, one is
        // created holding only the id and the flag.
        NewsInfoModel model = NewsInfoModel.findModel(articleId);
        if(model==null){
            model = new NewsInfoModel();
        }
        model.setId(articleId);
        model.setIsZan(true);
        NewsInfoModel.insertModel(model);
        mHttpService.doGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean isCache, Object jsonObject) {
                // Success always reports true, without reading the response body.
                callback.onSuccess(isCache, true);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void action_updateCollect(final String id, boolean add,
            final MBAUICallback<String> callback) {
        // type starts as one decrypted constant and is replaced by a second only when add is true,
        // so add=false sends the starting value.
        String type = StringFog.decrypt(new byte[]{},
                new byte[]{});
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), id);
        type = add?StringFog.decrypt(new byte[]{},
                new byte[]{}):type;
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), type);
        String url = NewsURLStringManager.news_updateCollect();

        mHttpService.doSafeGet(url, param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Boolean isCache, Object data) {
                // Whatever the server returns is turned into a string and passed on as is.
                callback.onSuccess(isCache, MBAJsonUtils.objectToString(data));
            }
        });
    }

    @Override
    public void action_isCollect(String id,final MBAUICallback<String> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), id);
        String url = NewsURLStringManager.news_isCollect();

        mHttpService.doSafeGet(url, null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Boolean isCache, Object data) {
                // The response is read as a plain list of strings and handed over as the result
                // list.
                List<String> stringList = MBAJsonUtils.jsonToList(data,
                        String.class);
                callback.onSuccess(isCache, stringList);
            }
        });
    }

    @Override
    public void getAudioDetail(String id,final MBAUICallback<NewsAudioModel> callBack) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),id);
        // POST with NO_CACHE. The response object maps directly onto a single NewsAudioModel, with
        // no list step.
        mHttpService.doPost(NewsURLStringManager.getAudioDetail(), param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                NewsAudioModel model = MBAJsonUtils.jsonToModel(jsonObject, NewsAudioModel.class);
                callBack.onSuccess(isCache,model);
            }

            @Override
            public void onFailure(int i, String s) {
                callBack.onFailure(i,s);
            }
        });
    }

    @Override
    public void morningReport(int index,int size,final MBAUICallback<NewsInfoModel> callback ) {
        // The first request pages through listArticleCategory with a fixed decrypted category
        // value and returns only ids.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),index);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),size);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),StringFog.decrypt(new byte[]{},
                new byte[]{}));
        String url = NewsURLStringManager.listArticleCategory();
        mHttpService.doSafeGet(url, param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONArray>() {
            @Override
            public void onSuccess(Boolean isCache, JSONArray jsonObject) {
                List<String> result = MBAJsonUtils.jsonToList(jsonObject, String.class);
                String ids = "";
                // Each id is followed by a decrypted separator. The substring below drops exactly
                // one trailing character, so the tail is removed cleanly only when that separator
                // is one character long; with a one-character separator s, ids 12 and 34 become
                // "12s34s" and then "12s34".
                for (String id:result){
                    ids =ids.concat(id).concat(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }
                // An empty result leaves ids empty and skips the trim, which would otherwise call
                // substring(0, -1) and throw. getArticleById is still called, with the empty
                // string.
                if(!TextUtils.isEmpty(ids)){
                    ids = ids.substring(0,ids.length()-1);
                }
                // Chains into the second request with the same callback, so the caller receives
                // full articles rather than ids.
                getArticleById(ids,callback);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });

    }


}
