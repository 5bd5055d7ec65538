/*
 * Wraps one wiki page record and the static helpers that keep its local copy and the server in
 * step. Lookups go through DaoManager.getWikiInfoDao() by url, and writes go through insertModel
 * with the object passed in. The collect, cancel and vote helpers first change local state and
 * then call WikiService, fetched from BeanContext on each call, without waiting for the reply.
 * Only cancelCollectArtical acts on the reply, deleting the local row when no tag was given.
 */
package com.garvirel.android.modules.wiki.app.model;

import android.text.TextUtils;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import java.util.List;

public class WebPageInfoModel extends MBAMulModel {

    /**
     * Row key; stays null until WebPageInfoModelDao.updateKeyAfterInsert copies in the row id
     * produced by an insert.
     */
    private Long _id;

    private String namespace;//页面Id

    private String title;//标题

    private String language;//语言

    /**
     * Serves as the lookup key: queryModel, deleteModel and every server call in this class pass
     * it.
     */
    private String url;//地址栏链接

    private String summary;//摘要

    private String shareImageUrl;//配图地址

    private String labels;//标签

    private boolean iscollect;//是否收藏

    private boolean isZan;//是否点赞

    private boolean isSyno;//是否多义词屏蔽

    /**
     * Not among the columns WebPageInfoModelDao binds or reads, so it is never stored and starts
     * false on every object the DAO builds.
     */
    private boolean isChoose;//是否选中

    /** 静态方法收藏：写入本地并提交到服务端 */
    public static void collectArtical(WebPageInfoModel model) {
        // Only the url of this object is read below; when nothing is stored for the url it is the
        // argument itself.
        WebPageInfoModel dbModel = WebPageInfoModel.queryModel(model.getUrl());
        if (null == dbModel) {
            dbModel = model;
        }
        final WebPageInfoModel finalDbModel = dbModel;
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        // The local write comes before the request, and both callbacks below are empty, so the
        // stored state does not depend on the server's answer.
        model.setIscollect(true);
        WebPageInfoModel.insertModel(model);

        // Sends the url with this model's labels as the tag and false as the third argument, where
        // cancelCollectArtical passes true.
        wikiService.action_articleFavorite(finalDbModel.getUrl(),model.getLabels(),false,new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onSuccess(Boolean isIncrement, List<WikiLabelModel> newInfo) {
            }

            @Override
            public void onFailure(int statusCode, String failureMsg) {

            }
        });
    }
    /** 静态方法取消收藏 */
    public static void cancelCollectArtical(final String url, final String tag) {
        // Nothing is sent when no local record exists for the url.
        final WebPageInfoModel finalDbModel = WebPageInfoModel.queryModel(url);
        if (null == finalDbModel) {
            return;
        }
        // TextUtils.equals also matches two nulls; e.g. tag "news" against stored labels "news"
        // clears the flag, against "news,tech" it stays set.
        if (TextUtils.equals(tag, finalDbModel.getLabels())) {
            finalDbModel.setIscollect(false);
        }
        WikiService wikiService = BeanContext.getBean(WikiService.class);

        wikiService.action_articleFavorite(url,tag,true,new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onSuccess(Boolean isIncrement, List<WikiLabelModel> newInfo) {
                // TextUtils.isEmpty is true for both null and an empty tag, and only then, after
                // the server reports success, is the local row removed; a non-empty tag leaves the
                // row in place.
                if(TextUtils.isEmpty(tag)){
                    WebPageInfoModel.deleteModel(finalDbModel.getUrl());
                }
            }

            @Override
            public void onFailure(int statusCode, String failureMsg) {

            }
        });
    }

    /**
     * 删除全部
     */
    public static void deleteAll(){
        DaoManager.getWikiInfoDao().deleteAll();
    }

    /**
     * 删除
     */
    public static void deleteModel(String url){
        // Resolves the url to the stored entity first, because the DAO call deletes by entity
        // rather than by url.
        WebPageInfoModel webPageInfoModel = queryModel(url);
        DaoManager.getWikiInfoDao().deleteModel(webPageInfoModel);
    }

    /**
     * 添加
     */
    public static void insertModel(WebPageInfoModel webPageInfoModel){
        DaoManager.getWikiInfoDao().insertModel(webPageInfoModel);
    }

    /**
     * 查询
     */
    public static List<WebPageInfoModel> queryAllList(){
        return DaoManager.getWikiInfoDao().queryList();
    }
    /**
     * 查询
     */
    public static WebPageInfoModel queryModel(String url){
       return  DaoManager.getWikiInfoDao().queryModel(url);
    }

    /**
     * 查询收藏列表
     */
    public static List<WebPageInfoModel> queryCollectList(){
        return DaoManager.getWikiInfoDao().queryCollectList();
    }

    /**
     * 通过标签查询收藏列表
     */
    public static List<WebPageInfoModel> queryCollectListByLabel(String labels){
        return DaoManager.getWikiInfoDao().queryCollectListByLabel(labels);
    }

    /**
     * 静态方法点赞
     */
    public static void zanArtical(WebPageInfoModel model) {
        if (model == null) {
            return;
        }
        // Reusing the stored record keeps its _id and other stored fields, so the insert below
        // carries them rather than only what the caller filled in.
        WebPageInfoModel dbModel = queryModel(model.getUrl());
        if (null == dbModel) {
            dbModel = model;
        }
        dbModel.setIsZan(true);
        WebPageInfoModel.insertModel(dbModel);

        WikiService wikiService = BeanContext.getBean(WikiService.class);
        // The vote request sends only the url; both callbacks are empty, so isZan stays true
        // locally whatever the reply.
        wikiService.action_articleVote(dbModel.getUrl(), new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean isIncrement, String newInfo) {

            }

            @Override
            public void onFailure(int statusCode, String failureMsg) {

            }
        });
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public boolean getIsSyno() {
        return isSyno;
    }

    public boolean getIsZan() {
        return isZan;
    }

    public boolean getIscollect() {
        return iscollect;
    }

    /**
     * Alias of getIscollect over the same field; setIscollent likewise matches setIscollect.
     */
    public boolean getIscollent() {
        return iscollect;
    }

    public String getLabels() {
        return labels;
    }

    public String getLanguage() {
        return language;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Same value as getIsSyno; setSyno and setIsSyno both write this field.
     */
    public boolean isSyno() {
        return isSyno;
    }

    public WebPageInfoModel() {
    }


    /**
     * Parameter order follows the DAO column order 0 to 10, which WebPageInfoModelDao.readEntity
     * relies on; isChoose is left false.
     */
    public WebPageInfoModel(Long _id, String namespace, String title, String language,
                            String url, String summary, String shareImageUrl, String labels,
                            boolean iscollect, boolean isZan, boolean isSyno) {
        this._id = _id;
        this.namespace = namespace;
        this.title = title;
        this.language = language;
        this.url = url;
        this.summary = summary;
        this.shareImageUrl = shareImageUrl;
        this.labels = labels;
        this.iscollect = iscollect;
        this.isZan = isZan;
        this.isSyno = isSyno;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setIsSyno(boolean isSyno) {
        this.isSyno = isSyno;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public void setIscollect(boolean iscollect) {
        this.iscollect = iscollect;
    }

    public void setIscollent(boolean iscollect) {
        this.iscollect = iscollect;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSyno(boolean syno) {
        isSyno = syno;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
