/*
 * A browsing-history record stored through greenDAO in HistoryModelDao's table. The static helpers
 * insertModel, queryList and deleteList all pass the call to DaoManager.getHistoryDAO(). The
 * choose flag belongs to the edit screen only, because the DAO binds and reads just id, key, title
 * and time.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * 浏览历史：一条记录对应一个页面（key为页面地址），time为浏览时间
 */
public class HistoryModel extends MBAMulModel {

    /**
     * id is boxed and stays null until insert. The DAO writes the new row id back into this field
     * afterwards.
     */
    private Long id;
    private String key;
    private String title;
    private String time;
    /**
     * 编辑时是否选中，不存入数据库
     */
    private boolean choose;

    /**
     * This argument order matches the cursor offsets 0 to 3 that readEntity uses. Reordering the
     * parameters breaks loading.
     */
    public HistoryModel(Long id, String key, String title, String time) {
        this.id = id;
        this.key = key;
        this.title = title;
        this.time = time;
    }

    /**
     * The no-argument constructor leaves every field null and choose false.
     */
    public HistoryModel() {
    }

    public static void insertModel(HistoryModel model) {
        DaoManager.getHistoryDAO().insertModel(model);
    }

    public static List<HistoryModel> queryList() {
        return DaoManager.getHistoryDAO().queryList();
    }

    public static void deleteList(List<HistoryModel> list) {
        DaoManager.getHistoryDAO().deleteList(list);
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
