/*
 * Holds a list of named categories, each wrapping a list of AdModel items, plus one separate
 * home_list of the same category type. Getters and setters store and return references unchanged,
 * so unset fields read as null.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

public class ServiceMapModel {

    private List<Category_listEntity> category_list;
    /**
     * A single entry, not a list, though it has the same type as category_list's elements. This
     * class does not keep it inside category_list.
     */
    private Category_listEntity home_list;

    public List<Category_listEntity> getCategory_list() {
        return category_list;
    }

    public Category_listEntity getHome_list() {
        return home_list;
    }

    public void setCategory_list(List<Category_listEntity> category_list) {
        this.category_list = category_list;
    }

    public void setHome_list(Category_listEntity home_list) {
        this.home_list = home_list;
    }

    public static class Category_listEntity {
        private String category_name;
        private List<AdModel> items;

        public String getCategory_name() {
            return category_name;
        }

        public List<AdModel> getItems() {
            return items;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setItems(List<AdModel> items) {
            this.items = items;
        }
    }
}
