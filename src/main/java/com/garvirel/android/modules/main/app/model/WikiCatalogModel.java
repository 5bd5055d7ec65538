/*
 * Holds one node of a nested list structure: anchor, text and number strings, a list of child
 * nodes of the same type, and a current-item flag, all set and read through plain accessors with
 * no checks.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * WIKI 目录相关信息
 *
 */
public class WikiCatalogModel extends MBAModel {
    private String anchor;
    private String text;
    private String number;
    /**
     * Children use this same class, so nesting can go to any depth; the list is null until
     * setChilds runs.
     */
    private List<WikiCatalogModel> childs;
    private boolean isCurItem;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<WikiCatalogModel> getChilds() {
        return childs;
    }

    public void setChilds(List<WikiCatalogModel> childs) {
        this.childs = childs;
    }

	public boolean isCurItem() {
		return isCurItem;
	}

	public void setCurItem(boolean isCurItem) {
		this.isCurItem = isCurItem;
	}
}
