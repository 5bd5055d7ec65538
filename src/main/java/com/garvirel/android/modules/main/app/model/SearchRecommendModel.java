/*
 * Groups recommendation lists by field: ad, doc, ke, garvirel_ebook, news, top and wikiaudio all
 * hold SearchDataModel, and entrance is the only list of SearchEntranceModel. Each field has a
 * plain getter and setter that store and return the list reference without copying or checking it.
 * Lists that were never set read as null.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class SearchRecommendModel {

    private List<SearchDataModel> ad;
    private List<SearchDataModel> doc;
    /**
     * The only field with a different element type, so code that walks every list as
     * SearchDataModel has to handle entrance on its own.
     */
    private List<SearchEntranceModel> entrance;
    private List<SearchDataModel> ke;
    private List<SearchDataModel> garvirel_ebook;
    private List<SearchDataModel> news;
    private List<SearchDataModel> top;
    private List<SearchDataModel> wikiaudio;

    public List<SearchDataModel> getAd() {
        return ad;
    }

    public List<SearchDataModel> getDoc() {
        return doc;
    }

    public List<SearchEntranceModel> getEntrance() {
        return entrance;
    }

    public List<SearchDataModel> getKe() {
        return ke;
    }

    public List<SearchDataModel> getGarvirel_ebook() {
        return garvirel_ebook;
    }

    public List<SearchDataModel> getNews() {
        return news;
    }

    public List<SearchDataModel> getTop() {
        return top;
    }

    public List<SearchDataModel> getWikiaudio() {
        return wikiaudio;
    }

    /**
     * Setting one list leaves the others untouched; there is no bulk reset.
     */
    public void setAd(List<SearchDataModel> ad) {
        this.ad = ad;
    }

    public void setDoc(List<SearchDataModel> doc) {
        this.doc = doc;
    }

    public void setEntrance(List<SearchEntranceModel> entrance) {
        this.entrance = entrance;
    }

    public void setKe(List<SearchDataModel> ke) {
        this.ke = ke;
    }

    public void setGarvirel_ebook(List<SearchDataModel> garvirel_ebook) {
        this.garvirel_ebook = garvirel_ebook;
    }

    public void setNews(List<SearchDataModel> news) {
        this.news = news;
    }

    public void setTop(List<SearchDataModel> top) {
        this.top = top;
    }

    public void setWikiaudio(List<SearchDataModel> wikiaudio) {
        this.wikiaudio = wikiaudio;
    }
}
