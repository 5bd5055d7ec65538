/*
 * Keeps LocalProgressModel records in local storage through DaoManager's progress DAO. save
 * inserts the current object tagged with the logged-in user's name, getLocalDataList reads the
 * stored records, and clearDatas deletes a given list of them.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalProgressModel {

    /**
     * Boxed, so it can be null. Whatever value it holds when save runs is what gets passed to
     * insertModel.
     */
    private Long pk;
    private String id;
    private String cid;
    private int duration;
    private String ctype;
    private int starttime;
    private int endtime;
    private String sign;
    private String userName;

    /**
     * Deletes exactly the records passed in, so passing the list returned by getLocalDataList
     * removes what was read.
     */
    public static void clearDatas (List<LocalProgressModel> datas)
    {
        DaoManager.getLocalProgressDao().deleteList(datas);
    }

    public static List<LocalProgressModel> getLocalDataList()
    {
        List<LocalProgressModel> list = DaoManager.getLocalProgressDao().queryList();

        // The DAO result can be null, so an empty list is substituted and callers can iterate
        // without a null check.
        if(list == null)
            list = new ArrayList<LocalProgressModel>();

        return list;
    }


    public LocalProgressModel(Long pk, String id, String cid, int duration, String ctype, int starttime, int endtime, String sign, String userName) {
        this.pk = pk;
        this.id = id;
        this.cid = cid;
        this.duration = duration;
        this.ctype = ctype;
        this.starttime = starttime;
        this.endtime = endtime;
        this.sign = sign;
        this.userName = userName;
    }

    public LocalProgressModel() {
    }

    public String getCid() {
        return cid;
    }

    public String getCtype() {
        return ctype;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public Long getPk() {
        return pk;
    }

    public String getSign() {
        return sign;
    }

    public int getStarttime() {
        return starttime;
    }

    public String getUserName() {
        return userName;
    }

    public void save() {

        // Without a login the record is silently dropped, and no error reaches the caller.
        if (!MBAAccountHelper.isLogin())
        {
            return;
        }

        // Overwrites any userName set earlier, so each saved record carries the account that was
        // logged in at save time.
        this.setUserName(MBAAccountHelper.getUserInfo2().getUsername());
        DaoManager.getLocalProgressDao().insertModel(this);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
