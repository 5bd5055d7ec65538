/*
 * Records where playback of a material stopped, keyed by column, course and material ids. Records
 * are read and written through the DAO returned by DaoManager.getPlayPositionDao(). saveModel
 * stamps the current time and inserts a new record. The query methods look up single records by
 * course id or column id, and getLastPlayMaterial picks the lookup from a type flag.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.main.db.DaoManager;

import java.util.List;

public class PlayPositionModel {

    /**课程或专栏id**/
    private String columnId;
    /**课程id**/
    private String courseId;
    /**资料id**/
    private String materialId;
    /**资料播放位置**/
    private int position;
    /**最后播放时间**/
    private long lastTime;


    /**
     * A boxed Long so it can be null. saveModel leaves it null, and the full constructor takes
     * whatever it is given.
     */
    private Long _id;

    public PlayPositionModel(Long _id, String columnId, String courseId, String materialId, int position, long lastTime) {
        this._id = _id;
        this.columnId = columnId;
        this.courseId = courseId;
        this.materialId = materialId;
        this.position = position;
        this.lastTime = lastTime;
    }

    /**
     * Leaves every field at its default: null ids, position 0 and lastTime 0.
     */
    public PlayPositionModel() {
        super();
    }

    /**
     * 获取最后播放的节
     *
     * @param id courseId:课程ID columnId:专栏ID
     * @param type courseType 1:课程  其他:专栏
     */
    public static PlayPositionModel getLastPlayMaterial(String id, int type) {
        // Only type 1 selects the course-id lookup. Any other value, for example 0 or 2, treats id
        // as a column id.
        if(type == 1){
            return queryCourseById(id);
        }else {
            return queryCourseByColumnId(id);
        }
    }

    public static PlayPositionModel queryCourseByColumnId(String columnId){
        return DaoManager.getPlayPositionDao().queryCourseByColumnId(columnId);
    }

    public static PlayPositionModel queryCourseById(String courseId){
        return DaoManager.getPlayPositionDao().queryCourseById(courseId);
    }

    /**
     * Marked deprecated. getLastPlayMaterial uses the single-result column lookup instead.
     */
    @Deprecated
    public static List<PlayPositionModel> queryCourseListByColumnId(String columnId){
        return DaoManager.getPlayPositionDao().queryCourseListByColumnId(columnId);
    }

    public static void saveModel(String columnId, String courseId, String materId, int position){
        // Each call builds a fresh model, so _id stays null and only the four passed values plus
        // lastTime are set.
        PlayPositionModel playPositionModel = new PlayPositionModel();
        playPositionModel.setColumnId(columnId);
        playPositionModel.setCourseId(courseId);
        playPositionModel.setMaterialId(materId);
        playPositionModel.setPosition(position);
        // Wall-clock milliseconds at save time. Because this follows the device clock, it is not
        // guaranteed to grow across saves.
        playPositionModel.setLastTime(System.currentTimeMillis());
        DaoManager.getPlayPositionDao().insertModel(playPositionModel);
    }

    /**
     * Calls the DAO's deleteAll with no filter argument, so no course or column narrows what is
     * removed.
     */
    public static void deleteAll(){
        DaoManager.getPlayPositionDao().deleteAll();
    }

    public String getColumnId() {
        return this.columnId;
    }
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
    public String getCourseId() {
        return this.courseId;
    }
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    public String getMaterialId() {
        return this.materialId;
    }
    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public long getLastTime() {
        return this.lastTime;
    }
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

}
