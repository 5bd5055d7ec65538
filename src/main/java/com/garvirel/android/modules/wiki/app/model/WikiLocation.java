/*
 * Row type for saved play positions, stored by WikiLocationDao and read back through the DAO that
 * DaoManager supplies.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.main.db.DaoManager;

public class WikiLocation {//专门用来记录播放记录

    private Long _id;
    private String key;
    private int location;//播放的数据

    /**
     * WikiLocationDao.readEntity uses this to build an entity straight from a cursor row.
     */
    public WikiLocation(Long _id, String key, int location) {
        this._id = _id;
        this.key = key;
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    /**
     * 查询播放记录
     */
    public static int getLocation(String id){
        // With no stored record for id, the method returns 0; for example, an id that was never
        // saved starts at position 0.
        WikiLocation location = DaoManager.getWikiLocaDao().queryModel(id);
        if(location == null){
            return 0;
        }else {
            return location.getLocation();
        }
    }

    /**
     * 保存播放位置（当前不做任何操作）
     */
    public static void saveLoaction(String id,int location){
    }

    public WikiLocation() {
    }

    public String getKey() {
        return key;
    }

    public Long get_id() {
        return _id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
