/*
 * Pairs a result state with a folder id, both as text; the id matters only in the name-clash state
 * and may otherwise stay null.
 */
package com.garvirel.android.modules.main.app.model;

public class MyCollectFolderUpdate {

    /**
     * state ： 不可用，重名，成功
     */
    private String state;

    /**
     * 若重名 这返回重名的收藏夹id
     */
    private String fav_id;


    public String getFav_id() {
        return fav_id;
    }

    public String getState() {
        return state;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public void setState(String state) {
        this.state = state;
    }
}
