/*
 * Wraps each game-module server call as an asynchronous HTTP request and turns the JSON reply into
 * model objects. Each method gets its URL from GameURLStringManager, fills a fresh HashMap of
 * parameters and passes it to the inherited mHttpService with a cache policy. The reply arrives as
 * a fastjson JSONObject in an anonymous MBADataCallback, is converted with MBAJsonUtils or read
 * field by field, and is handed to the caller's MBAUICallback. Failures are passed on unchanged
 * with their status and message. The class holds no fields of its own, so calls do not depend on
 * each other's order.
 */
package com.garvirel.android.modules.wiki.appgame.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.wiki.appgame.model.AuditQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.AuditResultModel;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.model.CategoryModel;
import com.garvirel.android.modules.wiki.appgame.model.CollectQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.CreatQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.GameConfigModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRankingModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushScoreModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushStartModel;
import com.garvirel.android.modules.wiki.appgame.model.GameUserInfoModel;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionInfoSetModel;
import com.garvirel.android.modules.wiki.appgame.model.RushSubmitResultModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GameService on top of MBADaoSupport, which supplies the mHttpService used by every
 * method. Each method builds its parameter map locally, so concurrent calls share no request
 * state.
 */
public class GameServiceImpl extends MBADaoSupport implements GameService {

    /**
     * Fetches a question for auditing. The keyword is the only parameter, and the reply is
     * converted straight into an AuditQuestionModel.
     */
    @Override
    public void action_auditQuestion(String keyword, final MBAUICallback<AuditQuestionModel> callback) {
        String url = GameURLStringManager.audit_Question();
        Map<String, Object> params = new HashMap<>();
        // A null keyword is replaced with an empty string, so the keyword parameter is always
        // present in the request, even when the caller supplies nothing.
        if (keyword == null) {
            keyword = "";
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        // NO_CACHE sends every audit fetch to the network, so the same keyword can return a
        // different question each time.
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                AuditQuestionModel model = MBAJsonUtils.jsonToModel(result, AuditQuestionModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Submits an audit verdict as a POST. The parameters that are sent depend on whether the
     * answer was judged right.
     */
    @Override
    public void action_auditSubmit(String theQuestionId, String theAnswerId, Boolean isRight, String errorReason, String errorDescription, final MBAUICallback<AuditResultModel> callback) {
        String url = GameURLStringManager.audit_Submit();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), theQuestionId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), theAnswerId);
        // isRight is a boxed Boolean and is unboxed here, so a null value throws
        // NullPointerException before any request is made. Callers must pass TRUE or FALSE.
        if (!isRight) {
            //错误原因上传
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            if (!TextUtils.isEmpty(errorReason)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorReason);
            }
            if (!TextUtils.isEmpty(errorDescription)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorDescription);
            }
        } else {
            // A right verdict is sent as the integer 1, and neither error field is attached, even
            // when the caller passed text for them.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        }
        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                AuditResultModel model = MBAJsonUtils.jsonToModel(result, AuditResultModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Loads the category list and delivers only the CategoryBean taken from the converted
     * CategoryModel, not the wrapper.
     */
    @Override
    public void action_categoryGet(final MBAUICallback<CategoryBean> callback) {
        String url = GameURLStringManager.game_CategoryGet();
        Map<String, Object> params = new HashMap<>();
        // This is the only method here that uses RETURN_CACHE_ELES_LOAD. Every other method uses
        // NO_CACHE or RETURN_CACHE_DIDLOAD, or lets the caller choose.
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                CategoryModel model = MBAJsonUtils.jsonToModel(result, CategoryModel.class);
                callback.onSuccess(isCancel, model.getCategory());
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * This is the only method that lets the caller pick the cache policy. It sends an empty
     * parameter map.
     */
    @Override
    public void action_config(MBAHttpCachePolicy policy, final MBAUICallback<GameConfigModel> callback) {
        String url = GameURLStringManager.config();
        mHttpService.doSafeGet(url, new HashMap<String, Object>(), policy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                GameConfigModel model = MBAJsonUtils.jsonToModel(result, GameConfigModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Requests a ratio string for the given fact value. The caller gets a raw String, not a model.
     */
    @Override
    public void action_getrankradio(String fact, final MBAUICallback<String> callback) {
        String rankratio = GameURLStringManager.getRankratio();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fact);
        // This is the only request in this class made with doGet rather than doSafeGet or
        // doSafePost.
        mHttpService.doGet(rankratio, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The ratio sits two levels deep in the reply: a nested object first, then a
                // string field inside it. That string is forwarded without conversion.
                JSONObject sjon = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String ratioString = sjon.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(isCancel, ratioString);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Creates a question with a POST. The reply becomes a QuestionCreateModel, whose WikiBean type
     * is reused by the info-set and wiki-search methods.
     */
    @Override
    public void action_quesionCreate(String questionTitle, String questionContent, List<String> tags,
                                     final MBAUICallback<QuestionCreateModel> callback) {
        String url = GameURLStringManager.question_Create();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionTitle);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionContent);
        // The tag list is serialized into a single JSON string parameter rather than sent as
        // repeated keys.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(tags));
        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                QuestionCreateModel model = MBAJsonUtils.jsonToModel(result, QuestionCreateModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Attaches wiki tags and a description to an existing question with a POST.
     */
    @Override
    public void action_quesionInfoSet(String questionId, List<QuestionCreateModel.WikiBean> wikiTags, String questionDescription,
                                      final MBAUICallback<QuestionInfoSetModel> callback) {
        String url = GameURLStringManager.question_InfoSet();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionDescription);
        // wikiTags must not be null, because size() is called on it. An empty list leaves the tag
        // parameter out of the request altogether.
        if (wikiTags.size() > 0) {
            String jsontag = "";
            try {
                // The tags are serialized to JSON and then passed through URLDecoder.decode with
                // the decoded charset name. That call turns %xx escapes back into characters and
                // '+' into spaces. For example, a serialized title containing "a+b" is sent as "a
                // b".
                jsontag = URLDecoder.decode(MBAJsonUtils.objectToString(wikiTags), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (UnsupportedEncodingException e) {
            }
            // If the charset is unsupported, the exception is swallowed and jsontag keeps its
            // initial "". That empty string is still put under the tag key.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsontag);
        }

        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                QuestionInfoSetModel model = MBAJsonUtils.jsonToModel(result, QuestionInfoSetModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Fetches a question by the lastid value and converts the reply into the same
     * AuditQuestionModel type that the audit fetch uses.
     */
    @Override
    public void action_question(String lastid, final MBAUICallback<AuditQuestionModel> callback) {
        String url = GameURLStringManager.question();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastid);
        // RETURN_CACHE_DIDLOAD is used here. The same policy is fixed for the user-info and
        // user-message calls, and is chosen conditionally for ranking, created questions and
        // collected questions.
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isCancel, JSONObject result) {
                        AuditQuestionModel model = MBAJsonUtils.jsonToModel(result, AuditQuestionModel.class);
                        callback.onSuccess(isCancel, model);
                    }

                    @Override
                    public void onFailure(int errStatus, String error) {
                        callback.onFailure(errStatus, error);
                    }
                });
    }

    /**
     * Assigns the selected categories to a question and reports only success or failure.
     */
    @Override
    public void action_questionCategorySet(String questionId, List<CategoryBean> selectedCategories,
                                           final MBAUICallback<Boolean> callback) {
        // Copies each category's cid into an array in selection order. For example, selections
        // with cids 3 and 7 become ["3","7"] once serialized. An empty selection produces an empty
        // array.
        String[] cids = new String[selectedCategories.size()];
        for (int index = 0; index < selectedCategories.size(); index++) {
            cids[index] = selectedCategories.get(index).getCid();
        }
        String url = GameURLStringManager.question_CategorySet();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(cids));
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The reply body is not read. Success always reports Boolean.FALSE as the cancel
                // flag, whatever the transport passed, and true as the result.
                callback.onSuccess(Boolean.FALSE, true);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Sends the weather value together with the question id. The caller receives a single string
     * read from the reply.
     */
    @Override
    public void action_questioncollect(String questionId, String weather, final MBAUICallback<String> callback) {
        String url = GameURLStringManager.user_questioncollect();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weather);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The string field is handed back as is. Callers interpret its content, since this
                // method does not check or convert it.
                String isString = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(isCancel, isString);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Deletes a question by id. As with the other Boolean-returning calls, any successful reply
     * maps to true.
     */
    @Override
    public void action_questionwrongdelete(String questionId, final MBAUICallback<Boolean> callback) {
        String url = GameURLStringManager.user_questionwrongdelete();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                //对wrong回调没有特殊处理,只要访问成功
                callback.onSuccess(isCancel, true);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    @Override
    public void action_report(String questionId, String reportType, String reportContent, final MBAUICallback<Boolean> callback) {
        String url = GameURLStringManager.report();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), reportType);
        // The report content is optional. It is attached only when it is non-null and non-empty,
        // while the question id and report type are always sent.
        if (reportContent != null && reportContent.length() > 0) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), reportContent);
        }
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The reply body is ignored. Unlike the category-set call, the transport's
                // isCancel flag is passed through unchanged.
                callback.onSuccess(isCancel, true);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Fetches a rush-mode question for the given user id with a POST and converts the reply into
     * GameRushQuestionModel.
     */
    @Override
    public void action_rushGetQuesiton(String userId, final MBAUICallback<GameRushQuestionModel> callback) {
        String url = GameURLStringManager.rush_GetQuesiton();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                GameRushQuestionModel model = MBAJsonUtils.jsonToModel(result, GameRushQuestionModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Posts the token and converts the reply into a GameRushScoreModel. The token is sent exactly
     * as supplied, with no check here.
     */
    @Override
    public void action_rushResult(String token, final MBAUICallback<GameRushScoreModel> callback) {
        String url = GameURLStringManager.rush_Result();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), token);
        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                GameRushScoreModel model = MBAJsonUtils.jsonToModel(result, GameRushScoreModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Starts a rush session with a GET and no parameters. It is the only rush call not sent as a
     * POST.
     */
    @Override
    public void action_rushStart(final MBAUICallback<GameRushStartModel> callback) {
        String url = GameURLStringManager.rush_Start();
        mHttpService.doSafeGet(url, new HashMap<String, Object>(), MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isCancel, JSONObject result) {
                        GameRushStartModel model = MBAJsonUtils.jsonToModel(result, GameRushStartModel.class);
                        callback.onSuccess(isCancel, model);
                    }

                    @Override
                    public void onFailure(int errStatus, String error) {
                        callback.onFailure(errStatus, error);
                    }
                });
    }

    /**
     * Posts one rush answer. All five values, including the time and the correctness flag, are
     * passed as strings exactly as the caller formatted them.
     */
    @Override
    public void action_rushSubmit(String token, String questionId, String answerId, String time, String isRight, final MBAUICallback<RushSubmitResultModel> callback) {
        String url = GameURLStringManager.rush_Submit();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), token);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), answerId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), time);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isRight);
        mHttpService.doSafePost(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                RushSubmitResultModel model = MBAJsonUtils.jsonToModel(result, RushSubmitResultModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Loads one page of rush rankings. The parameters and the cache behaviour depend on rushType
     * and on whether weather is given.
     */
    @Override
    public void action_rushranking(int rushType, int pageIndex, String weather,
                                   final MBAUICallback<GameRankingModel> callback) {
        String url = GameURLStringManager.rush_Ranking();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), rushType);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        // Weather is added only when it is non-null and non-empty. Otherwise the ranking request
        // carries just the type and the page index.
        if (weather != null && weather.length() > 0) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weather);
        }
        // NO_CACHE is the default. Only rushType 0 switches to RETURN_CACHE_DIDLOAD. For example,
        // rushType 0 at page 2 uses the cache policy, while rushType 1 at page 2 does not.
        MBAHttpCachePolicy policyer = MBAHttpCachePolicy.NO_CACHE;
        if (rushType == 0) {
            policyer = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        }
        mHttpService.doSafeGet(url, params, policyer, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The model is assembled by hand rather than with jsonToModel, because the person
                // entry and the list are read from separate parts of the reply.
                GameRankingModel models = new GameRankingModel();
                // Reading and converting the person entry is wrapped in a catch-all. Any
                // exception, or a missing object, leaves person unset while list parsing still
                // goes ahead.
                try {
                    JSONObject pJson = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (pJson != null) {
                        GameRankingModel.PersonBean pmodel = MBAJsonUtils.jsonToModel(pJson, GameRankingModel.PersonBean.class);
                        models.setPerson(pmodel);
                    }
                } catch (Exception e) {
                }
                // List parsing sits outside the try block. An exception here ends onSuccess before
                // the callback is reached.
                JSONArray listarray = result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<GameRankingModel.ListBean> plist = MBAJsonUtils.jsonToList(listarray, GameRankingModel.ListBean.class);
                models.setList(plist);
                callback.onSuccess(isCancel, models);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Pages through the user's created questions, sending the token, the type and the page index.
     */
    @Override
    public void action_userCreateQuestion(String resultToken, int createTpye, int indexPage,
                                          final MBAUICallback<CreatQuestionModel> callback) {
        String url = GameURLStringManager.user_createquestion();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), resultToken);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), createTpye);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), indexPage);
        MBAHttpCachePolicy mCachePoiicer = MBAHttpCachePolicy.NO_CACHE;
        // As in the ranking call, only type 0 uses RETURN_CACHE_DIDLOAD, and every other type goes
        // to the network with NO_CACHE.
        if (createTpye == 0) {
            mCachePoiicer = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        }
        mHttpService.doSafeGet(url, params, mCachePoiicer, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                CreatQuestionModel model = MBAJsonUtils.jsonToModel(result, CreatQuestionModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Loads the game user's info with an empty parameter map, under the fixed RETURN_CACHE_DIDLOAD
     * policy.
     */
    @Override
    public void action_userInfo(final MBAUICallback<GameUserInfoModel> callback) {
        String url = GameURLStringManager.user_Info();
        mHttpService.doSafeGet(url, new HashMap<String, Object>(), MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isCancel, JSONObject result) {
                        GameUserInfoModel model = MBAJsonUtils.jsonToModel(result, GameUserInfoModel.class);
                        callback.onSuccess(isCancel, model);
                    }

                    @Override
                    public void onFailure(int errStatus, String error) {
                        callback.onFailure(errStatus, error);
                    }
                });
    }

    /**
     * Pages through collected questions. It mirrors the created-questions call, including the rule
     * that type 0 uses the cache policy, but converts the reply into CollectQuestionModel.
     */
    @Override
    public void action_usercollectquestion(String resultToken, int createTpye, int indexPage,
                                           final MBAUICallback<CollectQuestionModel> callback) {
        String url = GameURLStringManager.user_collectquestion();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), resultToken);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), createTpye);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), indexPage);
        MBAHttpCachePolicy mCachePoiicer = MBAHttpCachePolicy.NO_CACHE;
        if (createTpye == 0) {
            mCachePoiicer = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        }
        mHttpService.doSafeGet(url, params, mCachePoiicer, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                CollectQuestionModel model = MBAJsonUtils.jsonToModel(result, CollectQuestionModel.class);
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Loads user messages for the token, always with RETURN_CACHE_DIDLOAD.
     */
    @Override
    public void action_usermessage(String resultToken, final MBAUICallback<GameUserMessageModel> callback) {
        String url = GameURLStringManager.user_message();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), resultToken);
        MBAHttpCachePolicy mCachePoiicer = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        mHttpService.doSafeGet(url, params, mCachePoiicer, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                GameUserMessageModel model = MBAJsonUtils.jsonToModel(result, GameUserMessageModel.class);
                // handleSevicesAfterData runs on the converted model before it reaches the caller,
                // so listeners only ever see the post-processed model. This is the only reply in
                // this class given such a step.
                model.handleSevicesAfterData();
                callback.onSuccess(isCancel, model);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }

    /**
     * Searches wiki entries by title and returns the parsed list of WikiBean items.
     */
    @Override
    public void action_wikiSearchWithTitle(String title, final MBAUICallback<QuestionCreateModel.WikiBean> callback) {
        String url = GameURLStringManager.question_wikiSearch();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCancel, JSONObject result) {
                // The items are read from an array in the reply and converted one by one with
                // jsonToList. As in the category-set call, the cancel flag is always reported as
                // Boolean.FALSE.
                JSONArray listarray = result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<QuestionCreateModel.WikiBean> plist = MBAJsonUtils.jsonToList(listarray, QuestionCreateModel.WikiBean.class);
                callback.onSuccess(Boolean.FALSE, plist);
            }

            @Override
            public void onFailure(int errStatus, String error) {
                callback.onFailure(errStatus, error);
            }
        });
    }
}
