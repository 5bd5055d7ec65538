/*
 * Question category with an id, cid, and a name, both strings with plain getters and setters.
 */
package com.garvirel.android.modules.wiki.appgame.model;

/**
 * Description : 题目分类
 */

public class CategoryBean {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
