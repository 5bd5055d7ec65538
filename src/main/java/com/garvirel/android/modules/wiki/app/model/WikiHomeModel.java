/*
 * Bundles three lists: two lists of WikiAudioMode entries kept apart as otherList and
 * wikiAudioList, and a list of course records from KeHotRecommendModel. Each getter returns the
 * stored list itself, so changes a caller makes to it show up in this object.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;

import java.util.List;

/**
 * 首页的model
 */
public class WikiHomeModel {
    private List<WikiAudioMode> otherList;
    private List<KeHotRecommendModel.DataEntity> recommondList;
    private List<WikiAudioMode> wikiAudioList;

    public List<WikiAudioMode> getOtherList() {
        return otherList;
    }

    public List<KeHotRecommendModel.DataEntity> getRecommondList() {
        return recommondList;
    }

    public List<WikiAudioMode> getWikiAudioList() {
        return wikiAudioList;
    }

    public void setOtherList(List<WikiAudioMode> otherList) {
        this.otherList = otherList;
    }

    public void setRecommondList(List<KeHotRecommendModel.DataEntity> recommondList) {
        this.recommondList = recommondList;
    }

    public void setWikiAudioList(List<WikiAudioMode> wikiAudioList) {
        this.wikiAudioList = wikiAudioList;
    }
}
