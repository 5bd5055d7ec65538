/*
 * Holds one set of search results as four lists plus a list of keyword strings, each with one
 * getter and one setter. Three static nested beans describe the list elements, and ColumnBean is
 * the only one that extends MBAMulModel and carries a local boolean flag next to its data. No
 * member validates or copies anything. Setters keep the caller's list reference and getters return
 * that same reference, so a list changed through one holder is seen by every other. Fields that
 * were never set read as null, 0 or false.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.KeTagColorModel;

import java.util.List;

public class SearchModel {

    /**
     * Null until setKe runs. After that, getKe returns this exact list, not a copy.
     */
    private List<ColumnBean> ke;
    /**
     * The only list of plain strings; the other three hold nested bean types.
     */
    private List<String> keywords;
    private List<ArticleBean> news;
    private List<PageBean> wiki;

    public List<ColumnBean> getKe() {
        return ke;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<ArticleBean> getNews() {
        return news;
    }

    public List<PageBean> getWiki() {
        return wiki;
    }

    /**
     * Stores the reference as given, so later edits the caller makes to this list show up through
     * getKe. Passing null clears the field.
     */
    public void setKe(List<ColumnBean> ke) {
        this.ke = ke;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setNews(List<ArticleBean> news) {
        this.news = news;
    }

    public void setWiki(List<PageBean> wiki) {
        this.wiki = wiki;
    }

    /**
     * The only bean here that extends MBAMulModel, so it inherits that class's members on top of
     * the fields below.
     */
    public static class ColumnBean extends MBAMulModel {

        private List<KeTagColorModel> actives;
        private String img;
        /**
         * An int here, while PageBean.key is a String, so code that compares keys across result
         * kinds has to convert one side.
         */
        private int key;
        /**
         * Kept as text, like price, so numeric use needs parsing by the caller. A missing value
         * reads as null, not 0.
         */
        private String play_times;
        private String price;
        private String show_title;
        private String title;
        private String type;
        /**
         * No other member here writes this flag. It starts false and changes only through
         * setCheck, independent of the other fields.
         */
        private boolean isCheck;

        public List<KeTagColorModel> getActives() {
            return actives;
        }

        public String getImg() {
            return img;
        }

        public int getKey() {
            return key;
        }

        public String getPlay_times() {
            return play_times;
        }

        public String getPrice() {
            return price;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setActives(List<KeTagColorModel> actives) {
            this.actives = actives;
        }

        /**
         * The setter drops the "is" prefix while the getter keeps it, so the pair is
         * isCheck/setCheck, which is bean naming for a boolean property called check.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setPlay_times(String play_times) {
            this.play_times = play_times;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A separate type from SearchModel1.PageBean even though the fields match, so an instance of
     * one can't be passed where the other is expected.
     */
    public static class PageBean {
        private String img;
        private String key;
        /**
         * Stored apart from summary. Both are plain strings, and this class never derives one from
         * the other.
         */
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
     * Unlike ColumnBean, this is not an MBAMulModel subclass. Its created_at is stored as an
     * unparsed string.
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
