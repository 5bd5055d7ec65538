/*
 * Manages the stored listening-list record: a list of draft URLs, a list of item ids and two
 * smart-play flags, read and written through DaoManager's WikiAudioReadList DAO. Each static
 * helper loads the record with get() and creates a new one when get() returns null. A new record
 * is stamped with the current account's username. The helper then changes one field and passes the
 * record to save(), so callers never keep the entity between calls. Readers fall back to empty
 * lists or to true when nothing is stored. DraftConverter turns the two lists into strings and
 * back for the database columns.
 */
package com.garvirel.android.modules.wiki.app.model;

import android.text.TextUtils;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * @description 点读机收听列表
 */
public class WikiAudioReadListModel {
    /**
     * Primary key; it stays null on a new record until the DAO writes the row id back in
     * updateKeyAfterInsert.
     */
    private Long _id;

    /**
     * Set from MBAAccountHelper only when a helper creates a new record; later saves keep whatever
     * value was loaded.
     */
    private String userId;//账号信息
    //是否开启智能推荐播放
    private boolean isSmartPlay;
    //是否显示智能推荐播放提示语
    private boolean isSmartPlayTip;

    /**
     * getDraftUrl returns a fresh empty list when this is null, so an append made in saveDraftUrl
     * only persists because setDraftUrl attaches the list before save.
     */
    private List<String> draftUrl;//目录路径,非目录文件不做记录,返回空集合
    private List<String> idList;//收听列表的id,包含电台文件和特色课文件

    /**
     * Used by the DAO's readEntity. Values are taken as given, so either list may be null here.
     */
    public WikiAudioReadListModel(Long _id, String userId,
                                  List<String> draftUrl, List<String> idList, boolean isSmartPlay, boolean isSmartPlayTip) {
        this._id = _id;
        this.userId = userId;
        this.isSmartPlay = isSmartPlay;
        this.isSmartPlayTip = isSmartPlayTip;
        this.draftUrl = draftUrl;
        this.idList = idList;
    }

    /**
     * Both flags default to true, which matches the true fallback of getIsShowSmartPlay and
     * getIsShowSmartPlayTip when no record exists; both lists stay null.
     */
    public WikiAudioReadListModel() {
        isSmartPlay = true;
        isSmartPlayTip = true;
    }

    /*静态方法*/

    /**
     * 保存列表
     */
    public static void save(WikiAudioReadListModel wikiAudioReadListModel) {
        DaoManager.getWikiAudioReadListDao().insertModel(wikiAudioReadListModel);
    }

    /**
     * 获取对象
     */
    public static WikiAudioReadListModel get() {
        // Returns whatever queryModel yields for a null argument; every helper below treats a null
        // result as meaning no record yet.
        return DaoManager.getWikiAudioReadListDao().queryModel(null);
    }

    /**
     * 保存目录路径
     */
    public static void saveDraftUrl(String url) {
        List<String> urlList;
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            wikiAudioReadListModel = new WikiAudioReadListModel();
            wikiAudioReadListModel.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
            urlList = new ArrayList<>();
            urlList.add(url);
        } else {
            urlList = wikiAudioReadListModel.getDraftUrl();
            // indexOf compares with equals, so an exact duplicate returns early and nothing is
            // saved; saving "a" twice leaves the list as [a].
            if (urlList.indexOf(url) != -1) {
                return;
            }
            // urlList is either the stored list or a new empty one when the field was null; in
            // both cases setDraftUrl below makes it the record's list before saving.
            urlList.add(url);
        }
        wikiAudioReadListModel.setDraftUrl(urlList);
        save(wikiAudioReadListModel);
    }

    /**
     * 保存收听列表id(电台文件和特色课文件)
     */
    public static void saveId(String id) {
        List<String> idList;
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            wikiAudioReadListModel = new WikiAudioReadListModel();
            wikiAudioReadListModel.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
            idList = new ArrayList<>();
            idList.add(id);
        } else {
            idList = wikiAudioReadListModel.getIdList();
            // Same duplicate rule as saveDraftUrl: an id already present causes an early return,
            // and save is skipped.
            if (idList.indexOf(id) != -1) {
                return;
            }
            idList.add(id);
        }
        wikiAudioReadListModel.setIdList(idList);
        save(wikiAudioReadListModel);
    }

    /**
     * 保存Smart Play
     */
    public static void savIsSmartPlay(boolean isSmartPlay) {
        // Unlike the list helpers, this always saves, even when the flag already has the requested
        // value.
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            wikiAudioReadListModel = new WikiAudioReadListModel();
            wikiAudioReadListModel.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
        }
        wikiAudioReadListModel.setIsSmartPlay(isSmartPlay);
        save(wikiAudioReadListModel);
    }

    /**
     * 保存Smart Play Tip是否需要再显示
     */
    public static void saveIsShowSmartPlayTip(boolean isSmartPlayTip) {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            wikiAudioReadListModel = new WikiAudioReadListModel();
            wikiAudioReadListModel.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
        }
        wikiAudioReadListModel.setIsSmartPlayTip(isSmartPlayTip);
        save(wikiAudioReadListModel);
    }

    /**
     * 是否开启智能推荐播放提示语
     */
    public static boolean getIsShowSmartPlayTip() {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        // Short-circuits: with no stored record the tip counts as on (true), and the record's
        // getter is never called.
        return wikiAudioReadListModel == null || wikiAudioReadListModel.getIsSmartPlayTip();
    }

    /**
     * 获取目录文件url的收听列表
     */
    public static List<String> getDraftUrlList() {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            return new ArrayList<>();
        }
        // getDraftUrl never returns null, so callers always get a list. Changes to the returned
        // list are kept only if the record is saved again.
        return wikiAudioReadListModel.getDraftUrl();
    }

    /**
     * 获取电台文件和特色课文件id的收听列表
     */
    public static List<String> getSmartPlayList() {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            return new ArrayList<>();
        }
        return wikiAudioReadListModel.getIdList();
    }

    /**
     * 是否开启智能推荐播放
     */
    public static boolean getIsShowSmartPlay() {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        return wikiAudioReadListModel == null || wikiAudioReadListModel.getIsSmartPlay();
    }

    /**
     * 是否在目录收听列表里
     */
    public static boolean isInDraftReadList(String url) {
        WikiAudioReadListModel wikiAudioReadListModel = get();
        if (wikiAudioReadListModel == null) {
            return false;
        }
        List<String> draftUrl = wikiAudioReadListModel.getDraftUrl();
        return draftUrl != null && draftUrl.indexOf(url) != -1;
    }

    /**
     * 是否在收听列表里(电台文件和特色课文件)
     */
    public static boolean isInSmartPlayList(String id) {
        // Goes through getSmartPlayList, which loads the record again, and matches the id exactly
        // with equals.
        List<String> smartPlayList = getSmartPlayList();
        return smartPlayList != null && smartPlayList.indexOf(id) != -1;
    }

    /*getter、setter*/

    /**
     * 普通数据转换type
     */
    public static class DraftConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // Null or empty column text maps to a null list, which getDraftUrl and getIdList then
            // turn into a fresh empty list.
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return MBAJsonUtils.jsonToList(databaseValue, String.class);
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // A null list is written as the text of an empty list, so this converter never returns
            // a null column value.
            return MBAJsonUtils.objectToString(entityProperty == null ? Collections.emptyList() : entityProperty);
        }
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * When the field is null, each call returns a different new list, so changes to it are lost
     * unless setDraftUrl stores it.
     */
    public List<String> getDraftUrl() {
        return draftUrl == null ? new ArrayList<>() : draftUrl;
    }

    public void setDraftUrl(List<String> draftUrl) {
        this.draftUrl = draftUrl;
    }

    public List<String> getIdList() {
        return idList == null ? new ArrayList<>() : idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public boolean getIsSmartPlay() {
        return this.isSmartPlay;
    }

    public void setIsSmartPlay(boolean isSmartPlay) {
        this.isSmartPlay = isSmartPlay;
    }

    public boolean getIsSmartPlayTip() {
        return this.isSmartPlayTip;
    }

    public void setIsSmartPlayTip(boolean isSmartPlayTip) {
        this.isSmartPlayTip = isSmartPlayTip;
    }

}
