package com.garvirel.android.modules.ebook.app.model;

import java.util.List;

/**
 * Holds a category response: the category's own id and name, plus its child categories as DataBean
 * items. EBookTypeListActivity uses cate_name as the screen title and data as the strip contents,
 * and it places its own DataBean ahead of the children. DataBean carries the isSelect flag that
 * the activity and its adapters read. The activity sets it on selection and reads it when
 * redrawing the strip.
 */
public class EBookTypeModel {

    private String cate_id;
    private String cate_name;
    /**
     * These are the child categories in server order. The activity copies them after its leading
     * entry, so child i appears at strip position i + 1.
     */
    private List<DataBean> data;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one child category. The no-argument constructor leaves every field null and isSelect
     * false. The two-argument constructor builds the activity's local leading entry.
     */
    public static class DataBean {
        /**
         * The book count is kept as a string, so counting or sorting by it needs parsing.
         */
        private String cate_book_count;
        private String cate_home_show;
        private String cate_icon;
        private String cate_id;
        private String cate_name;
        private String cate_parent_id;
        /**
         * This list is null until set, and the getter returns the stored list itself.
         */
        private List<String> images;
        /**
         * Set only by client code, such as selectType, and false for a newly built bean. It lets
         * the strip and the popup show the same choice.
         */
        private boolean isSelect;

        public DataBean() {
        }

        /**
         * The parameters come name first, then id. Swapping them when building the leading entry
         * would put the parent id into the visible name.
         */
        public DataBean(String cate_name, String cate_id) {
            this.cate_name = cate_name;
            this.cate_id = cate_id;
        }

        public String getCate_book_count() {
            return cate_book_count;
        }

        public String getCate_home_show() {
            return cate_home_show;
        }

        public String getCate_icon() {
            return cate_icon;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getCate_parent_id() {
            return cate_parent_id;
        }

        public List<String> getImages() {
            return images;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCate_book_count(String cate_book_count) {
            this.cate_book_count = cate_book_count;
        }

        public void setCate_home_show(String cate_home_show) {
            this.cate_home_show = cate_home_show;
        }

        public void setCate_icon(String cate_icon) {
            this.cate_icon = cate_icon;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setCate_parent_id(String cate_parent_id) {
            this.cate_parent_id = cate_parent_id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
