/*
 * Declares the calls the wiki screens make for audio lists, articles, scenes, search, banners,
 * feedback, membership and payment. All but three methods return void and hand their result to an
 * MBAUICallback typed with the model they produce, so callers see data only inside that callback.
 * Paged lists take a page number and a page size, and two calls accept an MBAHttpCachePolicy to
 * choose caching per request.
 */
package com.garvirel.android.modules.wiki.app.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.model.SearchModel;
import com.garvirel.android.modules.wiki.app.model.SearchRecommendModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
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
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.passport.model.PayBean;

import java.util.Map;

public interface WikiService {

    void action_recommendSearch(MBAUICallback<SearchRecommendModel> callback);

    /**
     * Takes no callback, unlike the overload further down that takes a debug flag and an
     * MBAUICallback<SearchModel>; use that one when the results are needed.
     */
    void action_search(String q);

    void recommendOther(MBAUICallback<WikiAudioListMode> callback);

    void getInPushList(MBAUICallback<MessageModel> callback);

    void banner(MBAUICallback<JSONObject> callback);

    /**
     * page and page_size select the slice of the list; the same pair appears on the other paged
     * list calls in this interface.
     */
    void getWikiRecommendList(int page, int page_size, String audio_id, MBAUICallback<WikiAudioListMode> callback);

    void getWikiNewestList(int page, int page_size, String audio_id, String vertical, MBAUICallback<WikiAudioListMode> callback);

    /**
     * is_vip is passed as an int flag rather than a boolean, as is is_member in
     * getWikiTryListenList.
     */
    void getWikiLikeList(int page, int page_size, String vertical, int is_vip, MBAUICallback<WikiAudioListMode> callback);


    void getWikiTryListenList(int page, int page_size, int is_vip, int is_member, MBAUICallback<WikiAudioListMode> callback);

    void getWikiSceneAudioList(String scene_id, String vertical, MBAUICallback<WikiAudioListMode> callback);

    void getWikiTeaherHomeList(int page, int page_size, String id, MBAUICallback<WikiAudioListMode> callback);

    /**
     * Like statistics below, this has no callback, so the caller receives neither a result nor an
     * error report through this interface.
     */
    void recordPlayWiki(String audio_id);

    void statistics(String action, String audioId);

    void wikiaudio(String id, String vertical, MBAUICallback<WikiHomeModel> callback);

    void getWikiSceneList(MBAUICallback<WikiSceneModel> callback);

    void getWikiHistoryList(int page, int page_size, MBAUICallback<WikiAudioListMode> callback);

    void getWikiAudioTopic(String topic_id, String vertical, MBAUICallback<WikiAudioTopicListMode> callback);

    void getThemList(String id, MBAUICallback<WikiAudioThemeListModel> callback);

    void audiorelation(int position, MBAUICallback<WikiGoodsModel> callback);

    void wikiFeedBack(MBAUICallback<WikiFeedBackModel> callback);

    void submitWikiFeedBack(String content, String contact, String images, MBAUICallback<JSONObject> callback);

    void memberinfo(MBAUICallback<JSONObject> callback);

    /**
     * All four ids are passed as strings; the outcome arrives as a PayBean.
     */
    void vipkepay(String member_id, String pay_type, String product_id,String audio_id, MBAUICallback<PayBean> callback);

    void teacher(String id, MBAUICallback<WikiTeacherInfoModel> callback);

    void wikiRecommendInfo(String id, MBAUICallback<WikiRecommendInfoModel> callback);

    /**
     * Its callback receives a WikiVipOpenDocModel holding the scene's name, id, files and file
     * count.
     */
    void getVipSceneList(String scene_id, MBAUICallback<WikiVipOpenDocModel> callback);

    /**
     * The caller picks the MBAHttpCachePolicy; the page content reaches the callback as a raw
     * String, not a parsed model.
     */
    void getHtml(String article_id, MBAHttpCachePolicy policy, MBAUICallback<String> callback);

    void action_article(int member_id, int article_id, MBAUICallback<WikiModel> callback);

    void action_articleInfo(String article_id, MBAUICallback<ArticalInfoModel> callback);

    void queryLabelByKey(String be_key, MBAUICallback<String> callback);

    void action_articleFavorite(String article_id, String key, boolean add, MBAUICallback<WikiLabelModel> callback);

    void action_articleVote(String article_id, MBAUICallback<String> callback);

    void action_articleInfoComment(String id, int page, int pageSize, MBAUICallback<WikiCommentModel> callback);

    void action_articleErrorCorrection(String article_id, String content, MBAUICallback<String> callback);

    void action_banner(MBAUICallback<BannerModel> callback);

    void action_splash(MBAUICallback<BannerModel> callback);

    void action_recommend(String cate_id, MBAHttpCachePolicy policy, MBAUICallback<RecommendModel> callback);

    void getSceneFileList(String scene_id, int page, int pageSize, MBAUICallback<SearchModel1.DocBean> callback);

    void allCategoryList(MBAUICallback<CategoryModel> callback);

    void action_articleComment(String article_id, String reply_id, int type, String content, MBAUICallback<CommentModel> callback);

    void action_articleNote(String noteId, String articleId, String content, MBAUICallback<MyNoteModel> callback);

    /**
     * Parameters come in a free-form map instead of typed arguments, so callers must supply the
     * key names the implementation expects; the result is a MyNoteModel, as with
     * action_articleNote.
     */
    void action_myNotes(Map<String, Object> paramMap, MBAUICallback<MyNoteModel> xCallback);

    void action_myFavorite(MBAUICallback<WebPageInfoModel> xCallback);

    void action_feedback(String content, String contact, MBAUICallback<Boolean> xCallback);

    void relateScene(String id, MBAUICallback<WikiRelatedSceneModel> callback);

    /**
     * debug is a boxed Boolean here, so it may be null, while appVisitLog takes a primitive
     * boolean.
     */
    void action_search(String q, Boolean debug, MBAUICallback<SearchModel> callback);

    void appVisitLog(String data_type, String data_id, boolean debug, MBAUICallback<JSONObject> callback);

    void openinPush(String push_id, MBAUICallback<JSONObject> callback);

    /**
     * Delivers a single WikiVipModel, the priced offer type defined in this module, to the
     * callback.
     */
    void memberprice(String type, MBAUICallback<WikiVipModel> callback);

    /**
     * Every argument, money included, is a String; the result comes back as a raw JSONObject
     * rather than a typed model.
     */
    void vipkeGooglePay(String customVariable, String money, String google_key, String google_pay_data, MBAUICallback<JSONObject> callback);
}
