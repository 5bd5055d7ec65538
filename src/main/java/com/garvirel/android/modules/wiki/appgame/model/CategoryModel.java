/*
 * Wraps the category list under the field name category; the list is stored and returned as given,
 * possibly null.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * Description : 题目分类列表
 */

public class CategoryModel extends MBAModel {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }
}
