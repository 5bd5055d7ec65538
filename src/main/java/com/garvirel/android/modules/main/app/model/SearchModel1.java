/*
 * Holds a wider set of search results than SearchModel: ask, doc, doc_topic, ke, garvirel_ebook,
 * news, wiki, wikiaudio and wikiaudioTeacher lists, a keywords list, a doc_topic_count string and
 * a wikiPageExist int. Element types come from other modules, from KeHotRecommendModel in this
 * package, or from the beans nested here. Each field has one getter and one setter with no checks.
 * Setters keep the given reference and getters return it unchanged, so lists are shared, not
 * copied. Unset fields read as null, or 0 for the int.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherInfoModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class SearchModel1 {

    /**
     * Elements are AskBean, which extends MBAMulModel, so they also carry that class's inherited
     * members.
     */
    private List<AskBean> ask;
    /**
     * Has the same element type as doc_topic, so one DocBean instance can sit in both lists. This
     * class keeps them apart only by field.
     */
    private List<DocBean> doc;
    private List<DocBean> doc_topic;
    /**
     * A String, not an int, and not tied to doc_topic. Nothing here keeps it equal to
     * doc_topic.size(), so a count of "12" can arrive with a shorter list or a null one.
     */
    private String doc_topic_count;
    /**
     * KeHotRecommendModel resolves from this same package, so it needs no import. SearchModel uses
     * its own ColumnBean for ke instead, so the ke lists of the two models are not
     * interchangeable.
     */
    private List<KeHotRecommendModel.DataEntity> ke;
    private List<String> keywords;
    private List<EBookListModel> garvirel_ebook;
    private List<NewsInfoModel> news;
    private List<PageBean> wiki;
    /**
     * Stored as an int with no range check, and this class gives no meaning to particular values.
     * It reads 0 until setWikiPageExist runs.
     */
    private int wikiPageExist;
    /**
     * This class keeps no index or mapping between wikiaudio and wikiaudioTeacher. Any pairing has
     * to come from the element types or from the caller.
     */
    private List<WikiAudioMode> wikiaudio;
    private List<WikiTeacherInfoModel> wikiaudioTeacher;

    public List<AskBean> getAsk() {
        return ask;
    }

    public List<DocBean> getDoc() {
        return doc;
    }

    public List<DocBean> getDoc_topic() {
        return doc_topic;
    }

    public String getDoc_topic_count() {
        return doc_topic_count;
    }

    public List<KeHotRecommendModel.DataEntity> getKe() {
        return ke;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<EBookListModel> getGarvirel_ebook() {
        return garvirel_ebook;
    }

    public List<NewsInfoModel> getNews() {
        return news;
    }

    public List<PageBean> getWiki() {
        return wiki;
    }

    public int getWikiPageExist() {
        return wikiPageExist;
    }

    public List<WikiAudioMode> getWikiaudio() {
        return wikiaudio;
    }

    public List<WikiTeacherInfoModel> getWikiaudioTeacher() {
        return wikiaudioTeacher;
    }

    public void setAsk(List<AskBean> ask) {
        this.ask = ask;
    }

    public void setDoc(List<DocBean> doc) {
        this.doc = doc;
    }

    /**
     * Replaces only the list reference and leaves doc_topic_count as it was. A caller that changes
     * the list has to set the count separately.
     */
    public void setDoc_topic(List<DocBean> doc_topic) {
        this.doc_topic = doc_topic;
    }

    public void setDoc_topic_count(String doc_topic_count) {
        this.doc_topic_count = doc_topic_count;
    }

    public void setKe(List<KeHotRecommendModel.DataEntity> ke) {
        this.ke = ke;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setGarvirel_ebook(List<EBookListModel> garvirel_ebook) {
        this.garvirel_ebook = garvirel_ebook;
    }

    public void setNews(List<NewsInfoModel> news) {
        this.news = news;
    }

    public void setWiki(List<PageBean> wiki) {
        this.wiki = wiki;
    }

    /**
     * Accepts any int, including negatives, and stores it unchanged.
     */
    public void setWikiPageExist(int wikiPageExist) {
        this.wikiPageExist = wikiPageExist;
    }

    public void setWikiaudio(List<WikiAudioMode> wikiaudio) {
        this.wikiaudio = wikiaudio;
    }

    public void setWikiaudioTeacher(List<WikiTeacherInfoModel> wikiaudioTeacher) {
        this.wikiaudioTeacher = wikiaudioTeacher;
    }

    /**
     * Extends MBAMulModel, like DocBean. Here key is a String, while ArticleBean's key is an int.
     */
    public static class AskBean extends MBAMulModel{

        private String key;
        /**
         * A primitive, so a missing value reads 0 rather than null and can't be told apart from a
         * real zero.
         */
        private int praise;
        private String show_summary;
        private String show_title;
        private String title;
        /**
         * Held as a raw string; nothing here checks its form.
         */
        private String url;

        public String getKey() {
            return key;
        }

        public int getPraise() {
            return praise;
        }

        public String getShow_summary() {
            return show_summary;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public void setShow_summary(String show_summary) {
            this.show_summary = show_summary;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * All seventeen fields are strings, including counts such as downloadCount, pageCount and
     * filecount and amounts such as price and vip_price. Any arithmetic or ordering needs parsing
     * first, because as text "9" sorts after "10".
     */
    public static class DocBean extends MBAMulModel {

        private String downloadCount;
        /**
         * file_type and ft_type are two independent strings, and no member derives one from the
         * other.
         */
        private String file_type;
        private String filecount;
        private String ft_type;
        private String img;
        private String key;
        private String pageCount;
        private String price;
        private String price_type;
        private String score;
        private String show_summary;
        private String show_title;
        private String summary;
        private String title;
        private String type;
        /**
         * Text, not a boolean, so any test on it is a string comparison, and an unset value is
         * null.
         */
        private String vip_free;
        private String vip_price;

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getFilecount() {
            return filecount;
        }

        public String getFt_type() {
            return ft_type;
        }

        public String getImg() {
            return img;
        }

        public String getKey() {
            return key;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_type() {
            return price_type;
        }

        public String getScore() {
            return score;
        }

        public String getShow_summary() {
            return show_summary;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVip_free() {
            return vip_free;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setFilecount(String filecount) {
            this.filecount = filecount;
        }

        public void setFt_type(String ft_type) {
            this.ft_type = ft_type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShow_summary(String show_summary) {
            this.show_summary = show_summary;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip_free(String vip_free) {
            this.vip_free = vip_free;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }
    }

    /**
     * Matches SearchModel.PageBean field for field but is a distinct type, so moving data between
     * the two models means copying each field.
     */
    public static class PageBean {
        private String img;
        private String key;
        private String show_summary;
        private String show_title;
        private String summary;
        private String title;

        public String getImg() {
            return img;
        }

        public String getKey() {
            return key;
        }

        public String getShow_summary() {
            return show_summary;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setShow_summary(String show_summary) {
            this.show_summary = show_summary;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A distinct type from SearchModel.ArticleBean. Its key is an int, while the DocBean and
     * AskBean keys here are strings.
     */
    public static class ArticleBean {
        private String category_name;
        private String created_at;
        private String img;
        private int key;
        private String show_title;
        private String title;

        public String getCategory_name() {
            return category_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImg() {
            return img;
        }

        public int getKey() {
            return key;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getTitle() {
            return title;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
