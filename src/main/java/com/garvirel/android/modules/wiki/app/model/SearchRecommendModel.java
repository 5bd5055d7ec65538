/*
 * Recommendation data in three levels: a placeholder string, then DataBean sections, then ListBean
 * items. Each section has a headline, separate night and day color strings and its own item list.
 * Each item has a title, type and key. There is no logic beyond getters and setters. @Deprecated
 * makes the compiler warn wherever the class is used.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * 类的用途：搜索词条之推荐数据
 */
@Deprecated
public class SearchRecommendModel extends MBAModel{

    private String placeholder;
    /**
     * Holds the sections in order; null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Unlike ListBean and the outer class, DataBean does not extend MBAModel.
     */
    public static class DataBean {

        private String headline;
        /**
         * Both colors are kept as plain strings and are not parsed or checked here.
         */
        private String headlinenightcolor;
        private String headlinedaycolor;
        private List<ListBean> list;

        public String getHeadline() {
            return headline;
        }

        public String getHeadlinedaycolor() {
            return headlinedaycolor;
        }

        public String getHeadlinenightcolor() {
            return headlinenightcolor;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public void setHeadlinedaycolor(String headlinedaycolor) {
            this.headlinedaycolor = headlinedaycolor;
        }

        public void setHeadlinenightcolor(String headlinenightcolor) {
            this.headlinenightcolor = headlinenightcolor;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The innermost level; it extends MBAModel while its parent DataBean does not.
         */
        public static class ListBean extends MBAModel{

            private String title;
            private String type;
            private String key;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
