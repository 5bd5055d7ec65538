/*
 * Describes a category tree. A top-level DocTopicTypeModel and its nested Children share the same
 * five fields, and each level points down to sub-categories through a category_childrens list that
 * can nest to any depth. Only Children is Serializable and adds an isSelect flag. A top-level
 * entry is therefore not a Children, and its fields must be copied across to make one.
 */
package com.garvirel.android.modules.document.app.model;

import java.io.Serializable;
import java.util.List;

public class DocTopicTypeModel {

    /**
     * Null or empty for a category with no sub-categories, so code walking the tree should stop on
     * either case.
     */
    private List<Children> category_childrens;
    private String category_parent_id;
    private String category_name;
    private String category_id;
    private int type;

    public void setCategory_childrens(List<Children> category_childrens) {
        this.category_childrens = category_childrens;
    }

    public void setCategory_parent_id(String category_parent_id) {
        this.category_parent_id = category_parent_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Children> getCategory_childrens() {
        return category_childrens;
    }

    public String getCategory_parent_id() {
        return category_parent_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Also the element type of DocTopicModel.InfoEntity.topic_categories, so a change to its
     * fields affects both uses.
     */
    public static class Children implements Serializable {

        private List<Children> category_childrens;
        private String category_parent_id;
        private String category_name;
        private String category_id;
        private int type;
        /**
         * No constructor sets this, so every new Children starts unselected (false) until
         * setSelect is called.
         */
        private  boolean isSelect;


        /**
         * Leaves category_id null, so code that matches categories by id will not find a node
         * built this way.
         */
        public Children(String category_name) {
            this.category_name = category_name;
        }

        public Children(String category_name,String category_id) {
            this.category_name = category_name;
            this.category_id = category_id;
        }

        /**
         * Leaves every field at its default: null strings and list, type 0, unselected.
         */
        public Children() {
        }

        public void setCategory_childrens(List<Children> category_childrens) {
            this.category_childrens = category_childrens;
        }

        public void setCategory_parent_id(String category_parent_id) {
            this.category_parent_id = category_parent_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Children> getCategory_childrens() {
            return category_childrens;
        }

        public String getCategory_parent_id() {
            return category_parent_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
