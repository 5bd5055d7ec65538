/*
 * Data holder for the new home page, parsed as one MBAModel with one public field per section,
 * each typed by its own static nested class. Every section class has a title, an AdModel
 * landingpage and a data list whose element type is specific to that section; Mba and Emba also
 * carry a url, and Emba adds more_text.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * 新首页数据
 */
public class HomeListModel extends MBAModel{
    /**
     * No field is initialized or guarded, so any section absent from the data stays null.
     */
    public Mba mba;
    public Emba emba;
    public News news;
    public Ebook ebook;
    public Knowledge knowledge;
    public Doc doc;
    public Wiki wiki;
    public Wikiaudio wikiaudio;
    public Ketang ketang;

    public static class Wiki {
        public String title;
        public AdModel landingpage;
        public List<WikiModel> data;
    }

    public static class Mba {
        public String title;
        public AdModel landingpage;
        public String url;
        /**
         * Mba and Emba lists hold AdModel entries, the same type as their landingpage.
         */
        public List<AdModel> data;
    }

    public static class Emba {
        public String title;
        public AdModel landingpage;
        public String url;
        public String more_text;
        public List<AdModel> data;
    }

    public static class News {
        public String title;
        public AdModel landingpage;
        public List<NewsInfoModel> data;
    }

    public static class Ebook {
        public String title;
        public AdModel landingpage;
        public List<EBookListModel> data;
    }

    public static class Wikiaudio {
        public String title;
        public AdModel landingpage;
        /**
         * WikiAudioMode is not imported, so it resolves from this package.
         */
        public List<WikiAudioMode> data;
    }

    public static class Ketang {
        public String title;
        public AdModel landingpage;
        /**
         * Elements are KeHotRecommendModel's nested DataEntity, not KeHotRecommendModel itself.
         */
        public List<KeHotRecommendModel.DataEntity> data;
    }

    public static class Knowledge {
        public String title;
        public AdModel landingpage;
        public List<HomeSubKeModel> data;
    }

    public static class Doc {
        public String title;
        public AdModel landingpage;
        /**
         * Elements are SearchModel1's nested DocBean type.
         */
        public List<SearchModel1.DocBean> data;
    }


}
