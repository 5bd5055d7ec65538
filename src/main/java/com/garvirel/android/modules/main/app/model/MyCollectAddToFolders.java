/*
 * Holds a state string and a list of DataEntity rows, each pairing a folder id with a count as
 * text; the accessors only store and return.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class MyCollectAddToFolders {


    /**
     * Null rather than empty until setData runs, and the getter returns this same list.
     */
    private List<DataEntity> data;

    private String state;

    public List<DataEntity> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class DataEntity {
        private String count;

        private String fav_id;

        public String getCount() {
            return count;
        }

        public String getFav_id() {
            return fav_id;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }
    }






}
