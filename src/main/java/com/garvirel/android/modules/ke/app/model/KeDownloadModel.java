/*
 * Record for one downloaded material, persisted through the DAO from
 * DaoManager.getKeDownloadDao(). The static methods query or wipe stored rows, while delete and
 * save act on the instance itself. The 22-argument constructor fills the stored fields.
 * topicDocList, topicSize and columnList are set only through their setters and serve as in-memory
 * groupings. isDownloaded derives completion from totalSize and downloadSize.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class KeDownloadModel extends MBAMulModel {

    /**
     * Removes every stored download record for all users and courses in one DAO deleteAll call.
     */
    public static void clearAllData() {
        DaoManager.getKeDownloadDao().deleteAll();
    }

    /**
     * No-argument constructor: all object fields start null and the numeric fields start at 0, so
     * isDownloaded returns false until the sizes are set.
     */
    public KeDownloadModel() {
    }

    /**
     * 主键ID
     */
    private Long _id;

    /**
     * 大纲Id
     */
    private String columnId;

    /**
     * 课程Id
     */
    private String courseId;

    /**
     * doc Id
     */
    private String docId;

    /**
     * doc title
     */
    private String docTitle;

    /**
     * doc type
     */
    private String docType;

    /**
     * doctopic id
     */
    private String docTopicId;

    /**
     * doctopic title
     */
    private String docTopicTitle;

    /**
     * 物料编号
     */
    private String materialNum;

    /**
     * 物料总时长
     */
    private int totalMaterailTime;

    /**
     * 物料时长
     */
    private int materailTime;

    /**
     * 物料名
     */
    private String materialTitle;

    /**
     * 物料Id
     */
    private String materialId;

    /**
     * 物料总大小
     */
    private long totalSize;

    /**
     * 已下载大小
     */
    private long downloadSize;

    /**
     * topic总大小
     */
    private long allTotalSize;

    /**
     * 方形logo
     */
    private String squareLogo;

    /**
     * 大纲Title
     */
    private String columnTitle;

    /**
     * 课程Title
     */
    private String courseTitle;

    /**
     * 媒体类型
     */
    private String mediaType;

    /**
     * Null until set by a setter or the full constructor.
     */
    private String localPath;

    /**
     * 所属的该课程topic列表
     */
    private List<KeDownloadModel> topicDocList;
    /**
     * Starts at 0 on each new instance and only grows through setTopicSize, so an instance that is
     * reused carries its earlier sum.
     */
    private long topicSize;

    /**
     * Set by the full constructor or setUserId.
     */
    private String userId;
    /**
     * 知识点详情大纲列表
     */
    private List<ColumnListModel> columnList;

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocTopicId() {
        return docTopicId;
    }

    public void setDocTopicId(String docTopicId) {
        this.docTopicId = docTopicId;
    }

    public String getDocTopicTitle() {
        return docTopicTitle;
    }

    public void setDocTopicTitle(String docTopicTitle) {
        this.docTopicTitle = docTopicTitle;
    }

    public int getTotalMaterailTime() {
        return totalMaterailTime;
    }

    /**
     * Writes only totalMaterailTime. The parameter is named materailTime, but the materailTime
     * field is left unchanged.
     */
    public void setTotalMaterailTime(int materailTime) {
        this.totalMaterailTime = materailTime;
    }


    public int getMaterailTime() {
        return materailTime;
    }

    public void setMaterailTime(int materailTime) {
        this.materailTime = materailTime;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getAllTotalSize() {
        return allTotalSize;
    }

    public void setAllTotalSize(long allTotalSize) {
        this.allTotalSize = allTotalSize;
    }

    public String getSquareLogo() {
        return squareLogo;
    }

    public void setSquareLogo(String squareLogo) {
        this.squareLogo = squareLogo;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<KeDownloadModel> getTopicDocList() {
        return topicDocList;
    }

    public void setTopicDocList(List<KeDownloadModel> topicDocList) {
        this.topicDocList = topicDocList;
    }

    public long getTopicSize() {
        return topicSize;
    }

    // Accumulates rather than replaces
    public void setTopicSize(long topicSize) {
        // Example: on a new instance, setTopicSize(1000) then setTopicSize(500) leaves
        // getTopicSize() at 1500. Passing 0 changes nothing, and no method sets it back to 0.
        this.topicSize += topicSize;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Fills all 22 stored fields in declaration order. topicDocList, topicSize and columnList are
     * not parameters, so they keep their defaults: null, 0 and null.
     */
    public KeDownloadModel(Long _id, String columnId, String courseId, String docId, String docTitle, String docType, String docTopicId, String docTopicTitle, String materialNum, int totalMaterailTime, int materailTime, String materialTitle, String materialId, long totalSize, long downloadSize, long allTotalSize, String squareLogo, String columnTitle, String courseTitle, String mediaType, String localPath, String userId) {
        this._id = _id;
        this.columnId = columnId;
        this.courseId = courseId;
        this.docId = docId;
        this.docTitle = docTitle;
        this.docType = docType;
        this.docTopicId = docTopicId;
        this.docTopicTitle = docTopicTitle;
        this.materialNum = materialNum;
        this.totalMaterailTime = totalMaterailTime;
        this.materailTime = materailTime;
        this.materialTitle = materialTitle;
        this.materialId = materialId;
        this.totalSize = totalSize;
        this.downloadSize = downloadSize;
        this.allTotalSize = allTotalSize;
        this.squareLogo = squareLogo;
        this.columnTitle = columnTitle;
        this.courseTitle = courseTitle;
        this.mediaType = mediaType;
        this.localPath = localPath;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Looks up one stored record by material id through the DAO's queryModel.
     */
    public static KeDownloadModel get(String materialId) {
        return DaoManager.getKeDownloadDao().queryModel(materialId);
    }

    /**
     * Returns the stored records for one course via queryListByCourseId.
     */
    public static List<KeDownloadModel> getDownLoadList(String courseId) {
        return DaoManager.getKeDownloadDao().queryListByCourseId(courseId);
    }

    /**
     * Returns the stored records from the DAO's unfiltered queryList.
     */
    public static List<KeDownloadModel> getLocalList() {
        return DaoManager.getKeDownloadDao().queryList();
    }

    public List<ColumnListModel> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListModel> columnList) {
        this.columnList = columnList;
    }

    /**
     * Passes this instance to the DAO's deleteModel.
     */
    public void delete() {
        DaoManager.getKeDownloadDao().deleteModel(this);
    }

    /**
     * Passes this instance to the DAO's insertModel.
     */
    public void save() {
        DaoManager.getKeDownloadDao().insertModel(this);
    }

    /**
     * Complete only when the sizes are equal and non-zero. Example: 500/500 gives true, 400/500
     * gives false, and 0/0 gives false, so an entry whose size was never set never counts as
     * downloaded.
     */
    public boolean isDownloaded() {
        return totalSize == downloadSize && totalSize != 0;
    }

    /**
     * Compares mediaType with a constant decoded by StringFog.decrypt; TextUtils.equals accepts
     * null on either side without throwing.
     */
    public boolean isWiki() {
        return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), mediaType);
    }
}
