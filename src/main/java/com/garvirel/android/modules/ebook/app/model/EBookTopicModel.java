/*
 * Holds one topic: its id, title, type fields, the parent category id and the books it contains as
 * EBookListModel rows. Every field is a plain stored value with a getter and setter, and there is
 * no validation or derived data.
 */
package com.garvirel.android.modules.ebook.app.model;

import java.util.List;

/**
 * 专题对象
 */

public class EBookTopicModel {

    private String cate_parent_id;            //父分类ID
    private String hs_id;                     //专题ID
    private String hs_title;                  //专题标题
    private String hs_type;                   //专题类型
    /**
     * This is stored as a raw string next to hs_type. Nothing in the class links or checks the
     * two.
     */
    private String hs_type_item;
    private List<EBookListModel> scene_books;

    public String getCate_parent_id() {
        return cate_parent_id;
    }

    public String getHs_id() {
        return hs_id;
    }

    public String getHs_title() {
        return hs_title;
    }

    public String getHs_type() {
        return hs_type;
    }

    public String getHs_type_item() {
        return hs_type_item;
    }

    /**
     * Returns the stored list itself, which is null until set. Its items are the same row type
     * that the list screens give to their adapter.
     */
    public List<EBookListModel> getScene_books() {
        return scene_books;
    }

    public void setCate_parent_id(String cate_parent_id) {
        this.cate_parent_id = cate_parent_id;
    }

    public void setHs_id(String hs_id) {
        this.hs_id = hs_id;
    }

    public void setHs_title(String hs_title) {
        this.hs_title = hs_title;
    }

    public void setHs_type(String hs_type) {
        this.hs_type = hs_type;
    }

    public void setHs_type_item(String hs_type_item) {
        this.hs_type_item = hs_type_item;
    }

    public void setScene_books(List<EBookListModel> scene_books) {
        this.scene_books = scene_books;
    }
}
