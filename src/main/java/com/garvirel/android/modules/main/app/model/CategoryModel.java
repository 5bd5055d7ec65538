/*
 * Node of a category tree. Each CategoryModel can hold a list of children of the same type, so one
 * class describes every level. Next to the tree data it carries a select flag for the screen, an
 * optional AdModel landing target, button text, and several counts kept as strings. No method
 * walks or checks the tree; callers read children level by level.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * A category of the category trees (courses, wiki, documents, audio), with its children one level down.
 */
public class CategoryModel {

    private String cid;
    private String name;
    /**
     * children may be null or empty. Each child holds its own children list, so deeper levels
     * follow the same shape.
     */
    private List<CategoryModel> children;
    /**
     * select is screen state changed through setSelect. It starts as false on a fresh instance.
     */
    private boolean select;
    private String page;
    /**
     * hasTags is an int flag that defaults to 0. This class gives no meaning to other values.
     */
    private int hasTags;
    private String button_text;
    private AdModel landingpage;
    /**
     * The counts from topic_count through file_count are strings. Parse them before doing
     * arithmetic, and expect a parse error on non-numeric or null text.
     */
    private String topic_count;
    private String wiki_num;
    private String cat_num;
    private String file_count;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<CategoryModel> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public String getPage() {
        return page;
    }

    public int getHasTags() {
        return hasTags;
    }

    public String getButton_text() {
        return button_text;
    }

    public AdModel getLandingpage() {
        return landingpage;
    }

    public String getTopic_count() {
        return topic_count;
    }

    public String getWiki_num() {
        return wiki_num;
    }

    public String getCat_num() {
        return cat_num;
    }

    public String getFile_count() {
        return file_count;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<CategoryModel> children) {
        this.children = children;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setHasTags(int hasTags) {
        this.hasTags = hasTags;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setLandingpage(AdModel landingpage) {
        this.landingpage = landingpage;
    }

    public void setTopic_count(String topic_count) {
        this.topic_count = topic_count;
    }

    public void setWiki_num(String wiki_num) {
        this.wiki_num = wiki_num;
    }

    public void setCat_num(String cat_num) {
        this.cat_num = cat_num;
    }

    public void setFile_count(String file_count) {
        this.file_count = file_count;
    }
}
