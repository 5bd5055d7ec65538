/*
 * Collects the content recommended around one audio item: the current WikiAudioMode, other audios
 * of its page, related scenes, courses, search documents, news and wiki entries. Each field is a
 * plain reference with a getter and setter, and nothing is computed here. A list that was never
 * set comes back null rather than empty.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;

import java.util.List;

public class WikiRecommendInfoModel {
    private List<KeHotRecommendModel.DataEntity> course;
    private WikiAudioMode currentAudio;
    /**
     * Document entries reuse the DocBean type from SearchModel1.
     */
    private List<SearchModel1.DocBean> docs;
    private List<NewsInfoModel>  news;
    private List<WikiAudioMode> pageAudios;
    /**
     * Uses the flat WikiRelatedSceneModel, where audios is a single string, rather than
     * WikiSceneModel.DataEntity.
     */
    private List<WikiRelatedSceneModel> scenes;
    private List<WikiModel> wiki;

    public List<KeHotRecommendModel.DataEntity> getCourse() {
        return course;
    }

    public WikiAudioMode getCurrentAudio() {
        return currentAudio;
    }

    public List<SearchModel1.DocBean> getDocs() {
        return docs;
    }

    public List<NewsInfoModel> getNews() {
        return news;
    }

    public List<WikiAudioMode> getPageAudios() {
        return pageAudios;
    }

    public List<WikiRelatedSceneModel> getScenes() {
        return scenes;
    }

    public List<WikiModel> getWiki() {
        return wiki;
    }

    public void setCourse(List<KeHotRecommendModel.DataEntity> course) {
        this.course = course;
    }

    public void setCurrentAudio(WikiAudioMode currentAudio) {
        this.currentAudio = currentAudio;
    }

    public void setDocs(List<SearchModel1.DocBean> docs) {
        this.docs = docs;
    }

    public void setNews(List<NewsInfoModel> news) {
        this.news = news;
    }

    public void setPageAudios(List<WikiAudioMode> pageAudios) {
        this.pageAudios = pageAudios;
    }

    public void setScenes(List<WikiRelatedSceneModel> scenes) {
        this.scenes = scenes;
    }

    public void setWiki(List<WikiModel> wiki) {
        this.wiki = wiki;
    }
}
