/*
 * Holds one favourites folder: visibility, a collect id, item count, folder id and name, all as
 * text. It extends MBAMulModel, so instances can be used wherever that type is expected. This
 * class adds only plain getters and setters.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class MyCollectFolderModel extends MBAMulModel {

    /**
     * 是否公开
     */
    private String open;

    /**
     * 收藏id
     */
    private String collect;

    /**
     * 收藏数目
     */
    private String count;

    /**
     * 收藏夹id
     */
    private String fav_id;

    /**
     * 收藏夹名称
     */
    private String name;

    public String getCollect() {
        return collect;
    }

    /**
     * The count is text, so parse it before comparing or adding numerically.
     */
    public String getCount() {
        return count;
    }

    public String getFav_id() {
        return fav_id;
    }

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
