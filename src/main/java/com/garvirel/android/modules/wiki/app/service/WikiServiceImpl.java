/*
 * Implements the wiki service as a process-wide singleton that turns screen requests into HTTP
 * calls and hands parsed results back to the UI. Most methods follow one path: build a HashMap of
 * parameters whose names come from StringFog.decrypt, pick an endpoint from MBAUrlManager or
 * MBADocuUrlManager, and call the inherited static mHttpService with a cache policy. Inside each
 * MBADataCallback the JSON reply is converted by MBAJsonUtils into models or lists, which are
 * passed to the caller's MBAUICallback, and failures are usually forwarded unchanged. Account
 * state such as login, VIP level, order numbers and payment tokens is read from and written to
 * MBAAccountHelper. Favorites are also mirrored into the local WebPageInfoModel store on a
 * background thread.
 */
package com.garvirel.android.modules.wiki.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.manager.MBADocuUrlManager;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.app.model.MyWikModel;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.model.SearchModel;
import com.garvirel.android.modules.wiki.app.model.SearchRecommendModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioThemeListModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioTopicListMode;
import com.garvirel.android.modules.wiki.app.model.WikiCommentModel;
import com.garvirel.android.modules.wiki.app.model.WikiFeedBackModel;
import com.garvirel.android.modules.wiki.app.model.WikiGoodsModel;
import com.garvirel.android.modules.wiki.app.model.WikiHomeModel;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;
import com.garvirel.android.modules.wiki.app.model.WikiRecommendInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiRelatedSceneModel;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.android.modules.wiki.app.model.WikiVipOpenDocModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends MBADaoSupport to get the shared mHttpService, and keeps no fields of its own. Because of
 * this, all instances behave the same, and getInstance is the intended entry point.
 */
public class WikiServiceImpl extends MBADaoSupport implements WikiService {
  /**
   * Returns the instance held by CommonServiceImplHolder. The JVM creates it the first time the
   * holder class is touched, which makes creation lazy and thread-safe without any locking here.
   */
  public static WikiServiceImpl getInstance() {
    return CommonServiceImplHolder.INSTANCE;
  }

  /**
   * 搜索
   */
  @Override
  public void action_search(final String keywords, Boolean isKe, final MBAUICallback<SearchModel> callback) {
    // Sends three fixed parameter pairs, an optional extra pair, the keywords and the numeric
    // value 2 to the search endpoint. The reply is parsed into a single SearchModel rather than a
    // list.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    // isKe is a boxed Boolean, so passing null throws a NullPointerException here, when it is
    // unboxed, before any request is made.
    if (isKe) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keywords);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
    String url = MBAUrlManager.search_getApi();
    mHttpService.doGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        SearchModel model = MBAJsonUtils.jsonToModel(data, SearchModel.class);
        // Always reports false for returnFromCache, whatever the transport said. This matches the
        // NO_CACHE policy used for the request.
        callback.onSuccess(false, model);
      }

      @Override
      public void onFailure(int status, String info) {
        MBALoadingDialog.hideProgressDislog();
      }
    });
  }

  @Override
  public void action_search(final String keywords) {
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keywords);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    String url = MBAUrlManager.searchSuggest_getApi();
    mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {

      }
    });
  }

  @Override
  public void action_article(int wikiId, int isKe, final MBAUICallback<WikiModel> callback) {
    // Loads the article list for a wiki id. The request carries the id, the isKe flag, the fixed
    // numbers 240 and 2, one constant pair and, when needed, the language parameter.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiId);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isKe);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 240);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);

    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    appendLangugeParameter(params);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    // Only id 0 is served under RETURN_CACHE_DIDLOAD. Any other id bypasses the cache with
    // NO_CACHE, so a cached answer can only come back for id 0.
    if (wikiId == 0) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    }
    mHttpService.doGet(MBAUrlManager.wiki_article(), params, mbaHttpCachePolicy, new MBADataCallback<Object>() {
      @Override
      public void onSuccess(Boolean returnFromCache, Object data) {

        // The reply is parsed as a list of WikiModel. returnFromCache is passed through so the
        // caller can tell cached data from fresh data.
        List<WikiModel> list = MBAJsonUtils.jsonToList(data, WikiModel.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_articleErrorCorrection(String wikiKey, String info, final MBAUICallback<String> callback) {
    Map<String, Object> params = new HashMap<>();

    // The key arrives URL-encoded and is decoded before sending. If the charset is rejected,
    // getWikiOrighnKey yields an empty string and that empty key is what gets posted.
    wikiKey = getWikiOrighnKey(wikiKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), info);
    // The endpoint is wiki_old() with two decoded path fragments appended in order. Several other
    // article actions build their URLs the same way.
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog
            .decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // Hands back the whole reply re-serialized with toJSONString. returnFromCache is always
        // reported as false.
        callback.onSuccess(false, data.toJSONString());
      }
    });
  }

  @Override
  public void action_articleFavorite(String wikiKey, String tid, boolean isCollect, final MBAUICallback<WikiLabelModel> callback) {
    // Posts a favorite change for an article. The decoded key is always sent; the label id and the
    // collect flag are added only when given.
    Map<String, Object> params = new HashMap<>();
    wikiKey = getWikiOrighnKey(wikiKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiKey);
    // An empty or null tid leaves the label parameter out entirely, rather than sending a blank
    // value.
    if (!TextUtils.isEmpty(tid)) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    }
    // When isCollect is false, no flag pair is added. The request then differs from a collect
    // request only by that missing entry.
    if (isCollect) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // The label list is read from one named array inside the reply. returnFromCache is passed
        // through unchanged.
        List<WikiLabelModel> modelList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                new byte[]{})), WikiLabelModel.class);
        callback.onSuccess(returnFromCache, modelList);
      }
    });
  }

  @Override
  public void action_articleNote(String wikiKey, String content, String id, final MBAUICallback<MyNoteModel>
          callback) {
    // Saves a note for an article. The note id is always sent, even when it is null; the key and
    // the content are added only under the conditions below.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog.decrypt
            (new byte[]{}, new byte[]{}));
    // The key is decoded and sent only when it is non-empty. An empty key is left out instead of
    // being posted as blank.
    if (!TextUtils.isEmpty(wikiKey)) {
      wikiKey = getWikiOrighnKey(wikiKey);
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiKey);
    }
    // content must not be null, because length() is called on it directly. Empty content is simply
    // not sent.
    if (content.length() > 0) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
    }
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // The reply's named array is parsed into MyNoteModel items. returnFromCache is always
        // reported as false.
        List<MyNoteModel> modelList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                new byte[]{})), MyNoteModel.class);
        callback.onSuccess(false, modelList);
      }

      @Override
      public void onFailure(int status, String info) {

        callback.onFailure(status, info);
      }
    });
  }

  /**
   * type is compared against five decoded constants, and each match picks its own recommend
   * endpoint. The request parameters hold only the optional language entry.
   */
  @Override
  public void action_recommend(String type, MBAHttpCachePolicy mbaHttpCachePolicy, final MBAUICallback<RecommendModel>
          callback) {
    if (mbaHttpCachePolicy == null) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD;
    } else {
      mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    }

    // If type matches none of the constants, url stays an empty string and the request is still
    // issued with it.
    String url = "";
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
      url = MBAUrlManager.wiki_recommendWeek();
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
      url = MBAUrlManager.wiki_recommendMore();
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
      url = MBAUrlManager.wiki_recommendRandom();
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
      url = MBAUrlManager.wiki_recommendCategory();
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
      url = MBAUrlManager.wiki_recommendDay();
    }
    Map<String, Object> params = new HashMap<>();
    appendLangugeParameter(params);
    mHttpService.doGet(url, params, mbaHttpCachePolicy, new MBADataCallback<Object>() {
      @Override
      public void onSuccess(Boolean returnFromCache, Object data) {
        JSONObject obj = (JSONObject) data;
        JSONArray array = null;
        // The choice of array is made by a substring test on the whole serialized reply. The first
        // marker found decides which named array is read, and the first test wins when both
        // markers appear.
        if (data.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          array = obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (obj.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          array = obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        List<RecommendModel> list = MBAJsonUtils.jsonToList(array.toJSONString(), RecommendModel.class);
        // A null result from the parser is replaced by a fresh empty list, so the callback always
        // receives a list.
        if (list == null) {
          List emptyList = new ArrayList();
          callback.onSuccess(returnFromCache, emptyList);
        } else {
          callback.onSuccess(returnFromCache, list);
        }
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });

  }

  @Override
  public void action_feedback(String feedback, String email, final MBAUICallback<Boolean> callback) {
    // When the caller gives no email, the logged-in user's email is used instead. If that is also
    // empty, an empty string is sent, so the parameter is never null.
    if (TextUtils.isEmpty(email)) {
      email = MBAAccountHelper.getUserInfo2().getEmail();
      email = (TextUtils.isEmpty(email) ? "" : email);
    }
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), feedback);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email);
    String url = MBAUrlManager.feedback();
    mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {
        // The server's message field is shown as a toast. The cast assumes that field holds a
        // String.
        MBAToast.show((String) obj.get(StringFog.decrypt(new byte[]{}, new byte[]{})));
        callback.onSuccess(returnFromCache, true);
      }

      @Override
      public void onFailure(int status, String info) {

        callback.onFailure(status, info);
      }
    });
  }

  /**
   * Loads the user's favorites and converts them to WebPageInfoModel entries marked as collected.
   * The results are also stored locally afterwards, off the UI thread.
   */
  @Override
  public void action_myFavorite(final MBAUICallback<WebPageInfoModel> callback) {
    Map<String, Object> params = new HashMap<>();
    StringFog.decrypt(new byte[]{}, new byte[]{});
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog.decrypt
            (new byte[]{}, new byte[]{}));
    appendLangugeParameter(params);
    // When the user is not logged in, the method returns without a request and without calling the
    // callback. Callers must not wait for a reply in that case.
    if (!MBAAccountHelper.isLogin()) {
      return;
    }
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {
        // If the named field is a JSON object rather than an array, it is treated as "no
        // favorites" and an empty list is delivered.
        if (obj.get(StringFog.decrypt(new byte[]{}, new byte[]{})) instanceof JSONObject) {
          if (callback != null) {
            callback.onSuccess(returnFromCache, Collections.emptyList());
          }
          return;
        }

        final List<MyWikModel> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyWikModel.class);
        List<WebPageInfoModel> result = new ArrayList<>();
        // With a null callback, the method returns here, before the background save. That means
        // nothing is written locally in that case.
        if (callback == null) {
          return;
        }
        if (list == null) {
          callback.onSuccess(returnFromCache, result);
          return;
        }
        // Each remote entry becomes a new model with the key used as its url, iscollect set to
        // true and the title copied over.
        for (MyWikModel line : list) {
          WebPageInfoModel model = new WebPageInfoModel();
          model.setUrl(line.getKey());
          model.setIscollect(true);
          model.setTitle(line.getTitle());
          result.add(model);
        }
        callback.onSuccess(returnFromCache, result);

        // The local store is updated only after the callback has run. saveMyWikiList runs on a
        // plain new thread, so database work stays off the calling thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            saveMyWikiList(list);
          }
        }).start();
      }

      @Override
      public void onFailure(int status, String info) {
        if (callback == null) {
          return;
        }
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_myNotes(Map<String, Object> p, final MBAUICallback<MyNoteModel> callback) {
    // Posts the caller's parameter map unchanged to the notes endpoint. The caller is responsible
    // for every field the server needs.
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog.decrypt
            (new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, p, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // Parses the named array of the reply into MyNoteModel items. Like the note save, it
        // reports returnFromCache as false.
        List<MyNoteModel> modelList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                new byte[]{})), MyNoteModel.class);
        callback.onSuccess(false, modelList);
      }

      @Override
      public void onFailure(int status, String info) {

        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_banner(final MBAUICallback<BannerModel> callback) {
    // Requests the wiki banners. The parameters are a fixed pair, the screen width, the number 2
    // and the optional language entry, sent under RETURN_CACHE_DIDLOAD.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBADimension.getScreenWith());
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
    appendLangugeParameter(params);
    MBADaoSupport.mHttpService.doGet(MBAUrlManager.wiki_banner(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
            new MBADataCallback<Object>() {

              @Override
              public void onSuccess(Boolean returnFromCache, Object data) {
                List<BannerModel> list = MBAJsonUtils.jsonToList(data, BannerModel.class);
                callback.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void action_splash(final MBAUICallback<BannerModel> callback) {
    // Builds the splash request from a fixed pair plus the screen width and the full-screen
    // height. The map is then passed through setUserGroupParam.
    Map<String, Object> param = new HashMap<>();
    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBADimension.getScreenWith());
    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBADimension.getFullScreenHight());
    // The map returned by setUserGroupParam replaces the local one, so whatever that helper adds
    // or changes is what gets sent.
    param = MBAAccountHelper.setUserGroupParam(param);
    mHttpService.doSafeGet(MBAUrlManager.wiki_splash(), param, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONArray>() {

      @Override
      public void onSuccess(Boolean returnFromCache, JSONArray data) {
        List<BannerModel> bm = MBAJsonUtils.jsonToList(data, BannerModel.class);
        // Only the first banner is delivered. When the list is empty, neither onSuccess nor
        // onFailure is called.
        if (bm.size() > 0) {
          callback.onSuccess(returnFromCache, bm.get(0));
        }
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void getHtml(String url, MBAHttpCachePolicy mbaHttpCachePolicy, final MBAUICallback<String> callBack) {
    // A null policy defaults to RETURN_CACHE_ELES_LOAD. Any policy the caller supplies is used as
    // given.
    if (mbaHttpCachePolicy == null) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD;
    }
    // Fetches the raw page text through specialGetString with no parameters, instead of parsing
    // JSON.
    mHttpService.specialGetString(url, null, mbaHttpCachePolicy, new MBADataCallback<String>() {

      @Override
      public void onSuccess(Boolean returnFromCache, String data) {
        // The page text is forwarded as-is, with returnFromCache forced to false even when the
        // policy allows a cached answer.
        callBack.onSuccess(false, data);
      }

      @Override
      public void onFailure(int status, String info) {
        callBack.onFailure(status, info);
      }
    });
  }

  @Override
  public void wikiaudio(String lastKey, String sid, final MBAUICallback<WikiHomeModel> callback) {
    // Requests the audio home page using the paging key, sid and two fixed values of 1. The reply
    // holds three lists that are combined into one WikiHomeModel.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sid);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.wikiaudio(), params, MBAHttpCachePolicy.NO_CACHE,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                WikiHomeModel model = new WikiHomeModel();
                List<WikiAudioMode> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiAudioMode.class);
                List<WikiAudioMode> wikiAudioModes = list == null ? Collections.emptyList() : list;
                // The second list sits one level deeper, as an array inside a named object. If
                // that object is absent, getJSONObject returns null and the chained call fails.
                list = MBAJsonUtils.jsonToList(obj.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiAudioMode.class);
                List<WikiAudioMode> recommend = list == null ? Collections.emptyList() : list;
                List<KeHotRecommendModel.DataEntity> dataEntities = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                List<KeHotRecommendModel.DataEntity> dataEntities1 = dataEntities == null ? Collections.emptyList() : dataEntities;
                // The mapping is: the first array goes to the wiki audio list, the hot-recommend
                // entities go to the recommend list, and the nested array goes to the other list.
                // Each null parse is replaced by an empty list beforehand.
                model.setWikiAudioList(wikiAudioModes);
                model.setRecommondList(dataEntities1);
                model.setOtherList(recommend);
                callback.onSuccess(returnFromCache, model);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void getWikiTeaherHomeList(int fromPage, int pageSize, String tid, final MBAUICallback<WikiAudioListMode>
          callback) {
    // Pages through a teacher's audio list. The page start, page size, tid and the current VIP
    // info from MBAAccountHelper are sent with it.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromPage);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getVipInfo());
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    // Only the first page (fromPage 0) uses the cache-backed policy. Later pages always go to the
    // network.
    if (fromPage == 0) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    }
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.teacheraudio(), params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  /**
   * Reports a play event for the given key. Both callback methods are empty, so the result and any
   * failure are ignored and callers get nothing back.
   */
  @Override
  public void recordPlayWiki(String keKey) {
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keKey);
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.recordPlay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {

      }

      @Override
      public void onFailure(int status, String info) {

      }
    });
  }

  @Override
  public void getWikiRecommendList(int fromPage, int pageSize, String tid, final MBAUICallback<WikiAudioListMode>
          callback) {
    // Pages through recommended audio with the same page and cache rules as the teacher list, but
    // without the VIP parameter.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromPage);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    if (fromPage == 0) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    }
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.recommend(), params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void getWikiSceneAudioList(String imei, String timestamp, final MBAUICallback<WikiAudioListMode> callback) {
    // Posts the device identifier and timestamp to the scene list endpoint without caching, and
    // parses the reply into one WikiAudioListMode.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imei);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), timestamp);
    MBADaoSupport.mHttpService.doSafePost(MBAUrlManager.wikiSceneList(), params, MBAHttpCachePolicy.NO_CACHE,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
                callback.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void getWikiAudioTopic(String imei, String tid, final MBAUICallback<WikiAudioTopicListMode> callback) {
    // Fetches the audio topics for a device identifier and tid. The whole reply is parsed into a
    // WikiAudioTopicListMode.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imei);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.getWikiAudioTopic(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioTopicListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioTopicListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);

      }
    });
  }

  @Override
  public void getWikiNewestList(int pageNow, int pageSize, String imei, String tid, final MBAUICallback<WikiAudioListMode> callback) {
    // Pages through the newest audio without caching, even for the first page.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNow);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imei);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.list(), params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        // When the page size is exactly 9999 and parsing succeeded, the list's data is also handed
        // to KePlayDataHelper.saveAllWikiAudioList before the caller is notified.
        if (pageSize == 9999 && list != null) {
          KePlayDataHelper.saveAllWikiAudioList(list.getData());
        }
        callback.onSuccess(returnFromCache, list);

      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }

    });
  }

  @Override
  public void getWikiSceneList(final MBAUICallback<WikiSceneModel> callback) {
    // Posts an empty parameter map under RETURN_CACHE_DIDLOAD, and parses the reply into a single
    // WikiSceneModel.
    Map<String, Object> params = new HashMap<>();
    mHttpService.doSafePost(MBAUrlManager.wikiScene(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                WikiSceneModel scene = MBAJsonUtils.jsonToModel(data, WikiSceneModel.class);
                callback.onSuccess(returnFromCache, scene);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void wikiRecommendInfo(String timestamp, final MBAUICallback<WikiRecommendInfoModel> callback) {
    // Normalizes the VIP value to one of two decoded constants. If it equals the first, it is
    // kept; any other value, including null, is replaced by the second.
    String vip = MBAAccountHelper.getVipInfo();
    vip = TextUtils.equals(vip, StringFog.decrypt(new byte[]{}, new byte[]{})) ? vip : StringFog.decrypt(new byte[]{}, new byte[]{});
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), timestamp);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), vip);
    mHttpService.doSafePost(MBAUrlManager.wikiRecommendInfo(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                WikiRecommendInfoModel model = MBAJsonUtils.jsonToModel(data, WikiRecommendInfoModel.class);
                callback.onSuccess(returnFromCache, model);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void getWikiTryListenList(int pageNow, int pageSize, int type, int listenType, final MBAUICallback<WikiAudioListMode> callback) {
    // Pages through trial-listen audio, filtered by type and listenType and tagged with the VIP
    // info. Page 0 uses the cache-backed policy.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNow);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getVipInfo());
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), listenType);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    if (pageNow == 0) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    }
    mHttpService.doSafeGet(MBAUrlManager.audition(), params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void getWikiLikeList(int pageNow, int pageSize, String action, int type, final MBAUICallback<WikiAudioListMode> callback) {
    // Requests related audio for an action and type, together with one fixed pair. This is always
    // sent without caching.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNow);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), action);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
    mHttpService.doSafeGet(MBAUrlManager.relate(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void recommendOther(final MBAUICallback<WikiAudioListMode> callback) {
    // Requests "other" recommendations keyed by the raw VIP info, which is not normalized here,
    // under RETURN_CACHE_DIDLOAD.
    String vip = MBAAccountHelper.getVipInfo();
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), vip);
    mHttpService.doSafeGet(MBAUrlManager.recommendOther(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
                callback.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void vipkeGooglePay(String id, final String token, final String productId, final String key, final MBAUICallback<JSONObject> callback) {
    // Posts a store purchase token to the pay endpoint together with the order id and key.
    // productId is not sent, and is used only on failure.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), token);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
    MBADaoSupport.mHttpService.doSafePost(MBAUrlManager.vipkepay(), params, MBAHttpCachePolicy.NO_CACHE,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                // The null-callback check comes first, so with no callback the order number is not
                // saved and the stored token is left in place.
                if (null == callback) {
                  return;
                }
                String orderNumber = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // On success, the server's order number is stored and the saved store token is
                // cleared by passing four nulls.
                MBAAccountHelper.setOrderNumber(orderNumber);
                MBAAccountHelper.setGoogleToken(null, null, null, null);
                callback.onSuccess(returnFromCache, data);
              }

              @Override
              public void onFailure(int status, String info) {
                // On failure, the token is stored in MBAAccountHelper together with the product
                // id, a constant and the key, so the purchase data stays available after the call.
                MBAAccountHelper.setGoogleToken(productId, token, StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                if (null == callback) {
                  return;
                }
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void vipkepay(final String payType, String id, String detailedType, String filetype, final MBAUICallback<PayBean>
          callback) {
    // Creates a payment order. id and payType are always sent, and filetype and detailedType are
    // added only when non-empty.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payType);
    if (!TextUtils.isEmpty(filetype)) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), filetype);
    }

    if (!TextUtils.isEmpty(detailedType)) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailedType);
    }
    mHttpService.doSafePost(MBAUrlManager.vipkepay(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                // The order number is stored in MBAAccountHelper before the reply is inspected,
                // for every successful reply.
                String orderNumber = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setOrderNumber(orderNumber);
                PayBean payBean = new PayBean();
                // If a named field of the reply equals a decoded constant, the bean only gets a
                // state and payType is not consulted at all.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt
                        (new byte[]{}, new byte[]{})))) {
                  payBean.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                  // Otherwise payType picks the shape: one type parses the whole reply into
                  // PayBean, another copies a single order-info string, and any other type just
                  // sets a state.
                  if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean = MBAJsonUtils.jsonToModel(data, PayBean.class);
                  } else if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean.setOrderInfo(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                  } else {
                    payBean.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                  }
                }

                callback.onSuccess(returnFromCache, payBean);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void memberprice(String id, final MBAUICallback<WikiVipModel> callback) {
    // id must be non-null, because equals is called on it. Three of its four accepted values also
    // add a parameter pair, and two values share the doc price endpoint with different pairs.
    Map<String, Object> params = new HashMap<>();
    String url = null;
    if (id.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
      url = MBAUrlManager.memberprice();
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    } else if (id.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
      url = MBAUrlManager.kememberprice();
    } else if (id.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
      url = MBAUrlManager.docmemberprice();
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    } else if (id.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
      url = MBAUrlManager.docmemberprice();
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    // An unrecognized id leaves url null, and the method returns without calling the callback.
    if (TextUtils.isEmpty(url))
      return;
    mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        List<WikiVipModel> lsitModel = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiVipModel.class);
        // A missing or unparsable price array becomes an empty list, so the callback never
        // receives null from this path.
        if (lsitModel == null) {
          lsitModel = Collections.emptyList();
        }
        callback.onSuccess(returnFromCache, lsitModel);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void memberinfo(final MBAUICallback<JSONObject> callback) {
    // Passes the member-info reply through unparsed as a JSONObject, without caching.
    Map<String, Object> params = new HashMap<>();
    mHttpService.doSafeGet(MBAUrlManager.memberinfo(), params, MBAHttpCachePolicy.NO_CACHE,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                callback.onSuccess(returnFromCache, data);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void openinPush(String action, final MBAUICallback<JSONObject> callback) {
    // Posts the given action to the in-app push endpoint and hands the raw JSON back unparsed.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), action);
    mHttpService.doSafePost(MBAUrlManager.openinPush(), params, MBAHttpCachePolicy.NO_CACHE,
            new MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                callback.onSuccess(returnFromCache, data);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void getInPushList(final MBAUICallback<MessageModel> callBack) {
    // Posts with null parameters, and parses the reply's named array into MessageModel items.
    mHttpService.doSafePost(MBAUrlManager.getInPushList(), null, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                List<MessageModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MessageModel.class);
                callBack.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callBack.onFailure(status, info);
              }
            });
  }

  @Override
  public void allCategoryList(final MBAUICallback<CategoryModel> callBack) {
    // This one uses doPost rather than doSafePost, with null parameters. The category array from
    // the reply is parsed into CategoryModel items.
    mHttpService.doPost(MBAUrlManager.allCategoryList(), null, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                List<CategoryModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callBack.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callBack.onFailure(status, info);
              }
            });
  }

  @Override
  public void getThemList(String scale, final MBAUICallback<WikiAudioThemeListModel> callback) {
    // Sends the scale value, and parses the reply's named array into theme list models.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scale);
    mHttpService.doSafeGet(MBAUrlManager.getThemList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        List<WikiAudioThemeListModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                WikiAudioThemeListModel.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void wikiFeedBack(final MBAUICallback<WikiFeedBackModel> callback) {
    // Posts with no parameters, and returns the feedback options parsed from a named array.
    mHttpService.doSafePost(MBAUrlManager.wikiFeedBack(), null, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                List<WikiFeedBackModel> list = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                        new byte[]{})), WikiFeedBackModel.class);
                callback.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void submitWikiFeedBack(String content, String tid, String contact, final MBAUICallback<JSONObject> callback) {
    // Submits feedback content and tid. The contact entry is added only when MBAStringUtils
    // reports it non-empty.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    if (!MBAStringUtils.isEmpty(contact))
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), contact);
    mHttpService.doSafePost(MBAUrlManager.saveFeedback(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        callback.onSuccess(returnFromCache, data);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void teacher(String keKey, final MBAUICallback<WikiTeacherInfoModel> callBack) {
    // Uses doGet with the key, and parses only a named nested object of the reply into
    // WikiTeacherInfoModel.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keKey);
    mHttpService.doGet(MBAUrlManager.teacher(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {


      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiTeacherInfoModel model = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiTeacherInfoModel.class);
        callBack.onSuccess(returnFromCache, model);
      }

      @Override
      public void onFailure(int status, String info) {
        callBack.onFailure(status, info);
      }
    });
  }

  /**
   * Sends a statistics event for a wiki id and action. Both callback bodies are empty, so the
   * outcome is discarded.
   */
  @Override
  public void statistics(String wiki_id, String action) {
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wiki_id);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), action);
    mHttpService.doSafeGet(MBAUrlManager.statistics(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {

      }

      @Override
      public void onFailure(int status, String info) {

      }
    });
  }

  @Override
  public void getWikiHistoryList(int fromPage, int pageSize, final MBAUICallback<WikiAudioListMode> callback) {
    // Pages through listening history with VIP info. Every page, including the first, is fetched
    // without caching.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromPage);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getVipInfo());
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.history(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        WikiAudioListMode list = MBAJsonUtils.jsonToModel(data, WikiAudioListMode.class);
        callback.onSuccess(returnFromCache, list);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void audiorelation(int keId, final MBAUICallback<WikiGoodsModel> callBack) {
    // Posts the numeric id, and parses a named nested object of the reply into a single
    // WikiGoodsModel.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keId);
    mHttpService.doSafePost(MBAUrlManager.audiorelation(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                WikiGoodsModel model = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiGoodsModel.class);
                callBack.onSuccess(returnFromCache, model);
              }

              @Override
              public void onFailure(int status, String info) {
                callBack.onFailure(status, info);
              }
            });

  }

  @Override
  public void banner(final MBAUICallback<JSONObject> callBack) {
    // Requests banners with an empty map and forwards the raw JSON object to the caller.
    Map<String, Object> params = new HashMap<>();
    mHttpService.doSafeGet(MBAUrlManager.banner(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        callBack.onSuccess(returnFromCache, data);
      }

      @Override
      public void onFailure(int status, String info) {
        callBack.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_articleInfo(String keKey, final MBAUICallback<ArticalInfoModel> callBack) {
    // The key is appended to the URL path after a decoded separator, not sent as a parameter. The
    // params map therefore stays empty.
    String url = MBAUrlManager.wiki_articleInfo().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(keKey);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    Map<String, Object> params = new HashMap<>();
    mHttpService.doGet(url, params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // The whole reply becomes one ArticalInfoModel. The request always uses
        // RETURN_CACHE_DIDLOAD.
        ArticalInfoModel model = MBAJsonUtils.jsonToModel(data, ArticalInfoModel.class);
        callBack.onSuccess(returnFromCache, model);
      }

      @Override
      public void onFailure(int status, String info) {
        callBack.onFailure(status, info);
      }
    });
  }

  @Override
  public void getVipSceneList(String sceneId, final MBAUICallback<WikiVipOpenDocModel> callback) {
    // Posts the scene id to the document endpoint from MBADocuUrlManager, and parses a named array
    // into WikiVipOpenDocModel items.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sceneId);
    mHttpService.doSafePost(MBADocuUrlManager.getDocVipSceneList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        List<WikiVipOpenDocModel> lists = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiVipOpenDocModel.class);
        callback.onSuccess(returnFromCache, lists);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void getSceneFileList(String filterId, int startPage, int pageSize, final MBAUICallback<SearchModel1.DocBean>
          callback) {
    // Posts the filter id and paging values to the document file list endpoint, and parses a named
    // array into DocBean items.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), filterId);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), startPage);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
    mHttpService.doSafePost(MBADocuUrlManager.getSceneFileList(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject data) {
                List<SearchModel1.DocBean> lists = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                        new byte[]{})), SearchModel1.DocBean.class);
                callback.onSuccess(returnFromCache, lists);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void appVisitLog(String kvKey, String kvValue, boolean isPost, final MBAUICallback<JSONObject> callBack) {
    // Logs a key/value visit. When isPost is true, one extra pair is added, but the transport is
    // doSafePost either way.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), kvKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), kvValue);
    if (isPost) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    mHttpService.doSafePost(MBAUrlManager.appVisitLog(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        callBack.onSuccess(returnFromCache, data);
      }

      @Override
      public void onFailure(int status, String info) {
        callBack.onFailure(status, info);
      }
    });
  }

  @Override
  public void relateScene(String wiki_id, final MBAUICallback<WikiRelatedSceneModel> callback) {
    // Posts the wiki id and returns the related scenes from a named array of the reply.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wiki_id);
    MBADaoSupport.mHttpService.doSafePost(MBAUrlManager.relateScene(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        List<WikiRelatedSceneModel> lists = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{},
                new byte[]{})), WikiRelatedSceneModel.class);
        callback.onSuccess(returnFromCache, lists);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  /**
   * Joins every label's tid, each followed by a decoded separator, then sends the joined string
   * with a fixed pair to the label endpoint.
   */
  public void sortLabel(List<WikiLabelModel> list, final MBAUICallback<Boolean> callback) {
    String tids = "";
    for (WikiLabelModel model : list) {
      tids = tids.concat(model.getTid()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    // Drops the last character of the joined string. list must hold at least one label, because an
    // empty list gives an empty string and substring(0, -1) throws.
    tids = tids.substring(0, tids.length() - 1);

    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tids);
    MBADaoSupport.mHttpService.doSafeGet(MBAUrlManager.wiki_label(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {
        // Only success is reported as true; the reply body is not read.
        callback.onSuccess(returnFromCache, true);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  /**
   * 创建标签，修改标签
   *
   * @param id
   * @param labelName
   * @param callback
   */
  public void updateLabel(String id, final String labelName, final MBAUICallback<WikiLabelModel> callback) {
    // Sends the label name and a fixed pair. The label id is included only when present.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), labelName);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    // Whether the id is present decides between the two uses the Javadoc names, because the
    // request otherwise looks the same.
    if (!TextUtils.isEmpty(id)) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
    }

    mHttpService.doSafeGet(MBAUrlManager.wiki_label(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {

              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                // The stored or updated label is read from a named nested object of the reply.
                WikiLabelModel label = MBAJsonUtils.jsonToModel(obj.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiLabelModel.class);
                callback.onSuccess(returnFromCache, label);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  public void deleteLabel(String labelId, final MBAUICallback<WikiLabelModel> callback) {
    // Sends a fixed pair with the label id to the same label endpoint that sortLabel and
    // updateLabel use; the fixed pair tells the requests apart.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), labelId);
    mHttpService.doSafeGet(MBAUrlManager.wiki_label(), params, MBAHttpCachePolicy.NO_CACHE, new
            MBADataCallback<JSONObject>() {

              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                // The reply's named nested object is parsed into a WikiLabelModel and handed back.
                WikiLabelModel mode = MBAJsonUtils.jsonToModel(obj.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiLabelModel.class);
                callback.onSuccess(returnFromCache, mode);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  /**
   * 查询标签
   *
   * @param callback
   */
  public void queryLabel(final MBAUICallback<WikiLabelModel> callback) {
    // Lists labels with one fixed pair under RETURN_CACHE_DIDLOAD, and parses a named array.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafeGet(MBAUrlManager.wiki_label(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new
            MBADataCallback<JSONObject>() {

              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                List<WikiLabelModel> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), WikiLabelModel.class);
                // A null parse becomes an empty list, so the caller always gets a list.
                if (list == null) {
                  list = Collections.emptyList();
                }
                callback.onSuccess(returnFromCache, list);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void queryLabelByKey(String wikiKey, final MBAUICallback<String> callback) {
    // Queries the labels attached to one article. The key is decoded with MBAStringUtils.decode
    // here, not with getWikiOrighnKey.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.decode(wikiKey));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafeGet(MBAUrlManager.wiki_old(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                String labels = "";
                // Each label is followed by a decoded separator, including the last one. An
                // article with no labels yields an empty string.
                for (Iterator iterator = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), String.class).iterator(); iterator.hasNext(); ) {
                  String label = (String) iterator.next();
                  labels = labels.concat(label).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                callback.onSuccess(returnFromCache, labels);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  /**
   * 通过标签查询词条
   *
   * @param tid
   * @param callback
   */
  public void queryItemsByLabel(String tid, final MBAUICallback<WebPageInfoModel> callback) {
    // Lists the articles under one label. Their details are filled in from the local
    // WebPageInfoModel store, not from the reply.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
    mHttpService.doSafeGet(MBAUrlManager.wikiLabelItems(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new
            MBADataCallback<JSONObject>() {
              @Override
              public void onSuccess(Boolean returnFromCache, JSONObject obj) {
                // A JSON object in the named field means the label has no items, and an empty
                // typed list is returned.
                if (obj.get(StringFog.decrypt(new byte[]{}, new byte[]{})) instanceof JSONObject) {
                  //没有标签下的数据
                  callback.onSuccess(returnFromCache, Collections.<WebPageInfoModel>emptyList());
                  return;
                }
                List<MyWikModel> list = MBAJsonUtils.jsonToList(obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyWikModel.class);
                List<WebPageInfoModel> infos = new ArrayList<>();
                // The output keeps one entry per remote key. A key with no local record gets a
                // blank WebPageInfoModel instead of being skipped.
                for (int i = 0; i < list.size(); i++) {
                  WebPageInfoModel model = WebPageInfoModel.queryModel(list.get(i).getKey());
                  if (model == null) {
                    model = new WebPageInfoModel();
                  }
                  infos.add(model);
                }

                callback.onSuccess(returnFromCache, infos);
              }

              @Override
              public void onFailure(int status, String info) {
                callback.onFailure(status, info);
              }
            });
  }

  @Override
  public void action_articleInfoComment(String wikiKey, int page, int flag, final MBAUICallback<WikiCommentModel>
          callback) {
    // Pages article comments by page and flag. The article key becomes part of the URL path.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), flag);
    String id = MBAUrlManager.articleInfoComment().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(wikiKey);
    MBAHttpCachePolicy mbaHttpCachePolicy = MBAHttpCachePolicy.NO_CACHE;
    // Only flag 0 uses the cache-backed policy; every other flag goes to the network.
    if (flag == 0) {
      mbaHttpCachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
    }
    mHttpService.doGet(id, params, mbaHttpCachePolicy, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {
        JSONArray obj1 = obj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // When the named array is absent, an empty list is delivered instead of null.
        if (obj1 != null) {
          List<WikiCommentModel> list = MBAJsonUtils.jsonToList(obj1, WikiCommentModel.class);
          callback.onSuccess(returnFromCache, list);
        } else {
          callback.onSuccess(returnFromCache, new ArrayList<WikiCommentModel>());
        }
      }

      @Override
      public void onFailure(int status, String info) {

        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_articleVote(String wikiKey, final MBAUICallback<String> callback) {
    // Votes for an article. The decoded key is posted to a path built on wiki_old().
    Map<String, Object> params = new HashMap<>();
    wikiKey = getWikiOrighnKey(wikiKey);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiKey);
    String url = MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog
            .decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
      @Override
      public void onSuccess(Boolean returnFromCache, Object data) {
        // Any reply type is turned into a string by MBAJsonUtils.objectToString before being
        // passed on.
        callback.onSuccess(returnFromCache, MBAJsonUtils.objectToString(data));
      }

      @Override
      public void onFailure(int status, String info) {
        super.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_articleComment(String wikiKey, String comment, int flag, String sign, final MBAUICallback<CommentModel> callback) {
    // Posts a comment with the decoded key, the text and the fixed value 0. The sign entry is
    // added only when non-empty.
    Map<String, Object> params = new HashMap<>();
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getWikiOrighnKey(wikiKey));
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment);
    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
    if (!TextUtils.isEmpty(sign)) {
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign);
    }

    String url =
            MBAUrlManager.wiki_old().concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject data) {
        // The created comment is read from a named nested object of the reply.
        CommentModel commentModel = MBAJsonUtils.jsonToModel(data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), CommentModel.class);
        callback.onSuccess(returnFromCache, commentModel);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  @Override
  public void action_recommendSearch(final MBAUICallback<SearchRecommendModel> callback) {
    // Fetches search recommendations with no parameters under RETURN_CACHE_DIDLOAD.
    String url = MBAUrlManager.search_getRecommendApi();
    mHttpService.doGet(url, null, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean returnFromCache, JSONObject obj) {
        SearchRecommendModel model = MBAJsonUtils.jsonToModel(obj, SearchRecommendModel.class);
        // returnFromCache is always reported as false here, even though this request allows cached
        // answers.
        callback.onSuccess(false, model);
      }

      @Override
      public void onFailure(int status, String info) {
        callback.onFailure(status, info);
      }
    });
  }

  /**
   * URL-decodes a key using a charset whose name comes from StringFog. It returns an empty string
   * if that charset is rejected. A null url is passed straight to URLDecoder.
   */
  private String getWikiOrighnKey(String url) {
    String ret = "";
    try {
      ret = URLDecoder.decode(url, StringFog.decrypt(new byte[]{}, new byte[]{}));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * Adds the language parameter only when MBALanguageUtil.isComplexLanguage() is true, so other
   * languages send no such entry.
   */
  private void appendLangugeParameter(Map<String, Object> params) {
    if (MBALanguageUtil.isComplexLanguage())
      params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
  }

  private boolean isContain(String key1, String Splitkey2) {
    String[] keys = key1.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
    if (null == keys || keys.length == 0)
      return false;
    for (String key : keys) {
      if (TextUtils.equals(key, Splitkey2)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Upserts each favorite into the local store. Existing records only get iscollect set to true,
   * keeping their other fields. New keys get a record with url, title and the collected flag.
   */
  private void saveMyWikiList(List<MyWikModel> list) {
    if (list == null) {
      return;
    }

    for (MyWikModel line : list) {
      WebPageInfoModel model = WebPageInfoModel.queryModel(line.getKey());

      if (model == null) {
        model = new WebPageInfoModel();
        model.setUrl(line.getKey());
        model.setIscollect(true);
        model.setTitle(line.getTitle());
      } else {
        model.setIscollect(true);
      }
      // insertModel is called for both new and existing records.
      WebPageInfoModel.insertModel(model);
    }
  }

  /**
   * Holds the singleton. The nested class is loaded only on the first getInstance call, which
   * delays creation until then.
   */
  private static class CommonServiceImplHolder {
    private static final WikiServiceImpl INSTANCE = new WikiServiceImpl();
  }


}
