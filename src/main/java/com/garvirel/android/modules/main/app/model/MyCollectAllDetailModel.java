/*
 * Holds one page of collected items: an int count and a list of nested ListEntity rows, each of
 * which extends MBAMulModel and carries its ids, title, logo, url and a select flag. MBAMulModel
 * is imported for ListEntity only; the outer class extends nothing.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * The user's collected items of one folder or type.
 */
public class MyCollectAllDetailModel {

    /**
     * count is set apart from list, so it need not equal list.size(); it defaults to 0.
     */
    private int count;
    private List<ListEntity> list;

    public int getCount() {
        return count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity extends MBAMulModel {

        /**
         * item_id and key are separate strings; the class does not link or check them.
         */
        private String item_id;
        private String key;
        private String type;
        private String title;
        private String logo;
        private String url;
        /**
         * Defaults to false, so each row starts unselected; setSelect changes one row only and
         * nothing here clears the others.
         */
        private boolean select;

        public String getItem_id() {
            return item_id;
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
