/*
 * Stores records in the table handled by the DAO that DaoManager.getDownloadDetailDao() returns,
 * and reads them back. Each save overload builds a new model and copies an id from its source. It
 * serializes the source into info with MBAJsonUtils.objectToString, and the two course overloads
 * also serialize the media list into listData. It then sets madiaType from a StringFog.decrypt
 * call, stamps the current username and inserts the row. delete, get, getList and getWikiList go
 * through the same DAO. _id is the database key, filled after insert, while id is the value passed
 * to queryModel.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;

import java.util.List;

public class DownloadDetailModel {
    /**
     * madiaType is set by each save overload from its own StringFog.decrypt call. The DAO writes
     * it at column ordinal 2.
     */
    private String madiaType;

    /**
     * _id stays null until the DAO inserts the row, when updateKeyAfterInsert writes the new row
     * id into it. The DAO's hasKey tests only this field.
     */
    private Long _id;

    /**
     * id is the lookup value that get and delete hand to queryModel. It is separate from the
     * numeric _id key.
     */
    private String id;
    private String info;
    private String listData;
    private String userNmae;

    /**
     * The id is read through courseBean.getData() and its detail object, and the log call
     * dereferences that chain first. A null data or detail therefore throws NullPointerException
     * before anything is inserted.
     */
    public static void save(CourseBean courseBean,List<ColumnListModel> courseMediaModels){
        DownloadDetailModel model=new DownloadDetailModel();
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+courseBean.getData().getCourse_detail().getId());
        model.setId(courseBean.getData().getCourse_detail().getId());
        // info and listData hold the bean and the media list as strings produced by
        // MBAJsonUtils.objectToString. The row keeps no typed copy of their contents.
        model.setInfo(MBAJsonUtils.objectToString(courseBean));
        model.setListData(MBAJsonUtils.objectToString(courseMediaModels));
        model.setMadiaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The result of getUserInfo2() is dereferenced without a null check, so this step needs a
        // user object to be present.
        model.setUserNmae(MBAAccountHelper.getUserInfo2().getUsername());
        // No lookup for an existing row with the same id happens before insertModel. How a
        // repeated id is handled depends on that DAO method.
        DaoManager.getDownloadDetailDao().insertModel(model);
    }
    /**
     * Follows the same steps as the CourseBean overload, except that the id comes from
     * getColumn_detail() instead of getCourse_detail().
     */
    public static void save(CourseColumnBean courseBean,List<ColumnListModel> courseMediaModels){
        DownloadDetailModel model=new DownloadDetailModel();
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+courseBean.getData().getColumn_detail().getId());
        model.setId(courseBean.getData().getColumn_detail().getId());
        model.setInfo(MBAJsonUtils.objectToString(courseBean));
        model.setListData(MBAJsonUtils.objectToString(courseMediaModels));
        model.setMadiaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        model.setUserNmae(MBAAccountHelper.getUserInfo2().getUsername());
        DaoManager.getDownloadDetailDao().insertModel(model);
    }
    public static void save(MaterialListModel materialListModel){
        DownloadDetailModel model=new DownloadDetailModel();
        // The stored id is a StringFog.decrypt result concatenated with getId(). A later get or
        // delete must pass the same combined string to find the row.
        model.setId(StringFog.decrypt(new byte[]{}, new byte[]{})+materialListModel.getId());
        model.setInfo(MBAJsonUtils.objectToString(materialListModel));
        model.setMadiaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        model.setUserNmae(MBAAccountHelper.getUserInfo2().getUsername());
        DaoManager.getDownloadDetailDao().insertModel(model);
    }
    /**
     * Uses the document's file key as id. Like the material overload, it sets no listData, so that
     * column is written as NULL.
     */
    public static void save(DocDetailModel materialListModel){
        DownloadDetailModel model=new DownloadDetailModel();
        model.setId(materialListModel.getFile_key());
        model.setInfo(MBAJsonUtils.objectToString(materialListModel));
        model.setMadiaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        model.setUserNmae(MBAAccountHelper.getUserInfo2().getUsername());
        DaoManager.getDownloadDetailDao().insertModel(model);
    }
    /**
     * Loads the row first because deleteModel takes an entity. An id with no matching row makes
     * the method return without deleting anything.
     */
    public static void delete(String id){
        DownloadDetailModel model=DaoManager.getDownloadDetailDao().queryModel(id);
        if (model==null){
            return;
        }
        DaoManager.getDownloadDetailDao().deleteModel(model);
    }
    /**
     * Returns whatever queryModel yields. delete treats that result as possibly null when no row
     * has the id.
     */
    public static DownloadDetailModel get(String id){
        return DaoManager.getDownloadDetailDao().queryModel(id);
    }
    /**
     * Both list queries are delegated whole to the DAO. Any filtering or ordering of rows happens
     * there.
     */
    public static List<DownloadDetailModel> getList(){
       return DaoManager.getDownloadDetailDao().queryList();
    }
    public static List<DownloadDetailModel> getWikiList(){
        return DaoManager.getDownloadDetailDao().queryWikiList();
    }

    /**
     * DownloadDetailModelDao.readEntity uses this constructor, passing cursor columns 0 to 5 in
     * exactly this parameter order. Reordering the parameters would mis-assign the columns.
     */
    public DownloadDetailModel(Long _id, String id, String madiaType, String info,
            String listData, String userNmae) {
        this._id = _id;
        this.id = id;
        this.madiaType = madiaType;
        this.info = info;
        this.listData = listData;
        this.userNmae = userNmae;
    }
    /**
     * The save methods use this empty constructor and then fill each field through its setter.
     */
    public DownloadDetailModel() {
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getInfo() {
        return this.info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public String getListData() {
        return this.listData;
    }
    public void setListData(String listData) {
        this.listData = listData;
    }
    public String getUserNmae() {
        return this.userNmae;
    }
    public void setUserNmae(String userNmae) {
        this.userNmae = userNmae;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMadiaType() {
        return this.madiaType;
    }

    public void setMadiaType(String madiaType) {
        this.madiaType = madiaType;
    }
}
