/*
 * One search-recommendation entry: a title, an int resource id, a key and a recommended flag, all
 * changeable through setters. Neither constructor sets key, which stays null until setKey; the
 * two-argument constructor leaves isRecommend false.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 类的用途：搜索推荐的词条
 */
public class RecommendModel extends MBAModel{

    private String title;
    private int resId;
    private String key;

    private boolean isRecommend; //是否是推荐的

    public RecommendModel(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public RecommendModel(int resId, String title, boolean isRecommend) {
        this.resId = resId;
        this.title = title;
        this.isRecommend = isRecommend;
    }

    /**
     * Leaves every field at its default: null title and key, resId 0, isRecommend false.
     */
    public RecommendModel() {
    }

    public String getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
