/*
 * Models one entry of a column list and, through data, can nest further entries of the same type,
 * forming a tree. Besides plain stored fields it keeps two booleans, isSelect and
 * isSelectHomework, which only their setters change. setMaterial_list is the one setter with side
 * effects: it stores the list and then pushes this entry's id, listen and teacherAvatar into each
 * MaterialListModel, so those three must be set first. isTryListen checks type against a decoded
 * constant.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class ColumnListModel extends MBAMulModel {
    /**
     * before_task_info, task_info and after_task_info are three independent StudyTaskModel slots,
     * each null until set.
     */
    private StudyTaskModel after_task_info;
    private StudyTaskModel before_task_info;
    /**
     * Holds children of this same class, so each child can carry its own data list; there is no
     * depth limit or cycle check.
     */
    private List<ColumnListModel> data;
    private String date;
    private String draft;
    private int hasmany;
    private String id;
    private int listen;
    private int material_complete;
    private List<MaterialListModel> material_list;
    private String picture;
    private StudyTaskModel task_info;
    private String teacherAvatar;
    private String time;
    private String title;
    private String type;
    private String state;
    /**
     * Both booleans start false and are not touched by any other setter in this class.
     */
    private boolean isSelect;
    private boolean isSelectHomework;
    private String previewListenPersonKey;

    public StudyTaskModel getAfter_task_info() {
        return after_task_info;
    }

    public StudyTaskModel getBefore_task_info() {
        return before_task_info;
    }

    public List<ColumnListModel> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDraft() {
        return draft;
    }

    public int getHasmany() {
        return hasmany;
    }

    public String getId() {
        return id;
    }

    public int getListen() {
        return listen;
    }

    public int getMaterial_complete() {
        return material_complete;
    }

    public List<MaterialListModel> getMaterial_list() {
        return material_list;
    }

    public String getPicture() {
        return picture;
    }

    public String getPreviewListenPersonKey() {
        return previewListenPersonKey;
    }

    public String getState() {
        return state;
    }

    public StudyTaskModel getTask_info() {
        return task_info;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelectHomework() {
        return isSelectHomework;
    }

    public boolean isTryListen() {
        // TextUtils.equals tolerates null, so an entry with no type does not throw; it just
        // compares against the decoded constant.
        return TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void setAfter_task_info(StudyTaskModel after_task_info) {
        this.after_task_info = after_task_info;
    }

    public void setBefore_task_info(StudyTaskModel before_task_info) {
        this.before_task_info = before_task_info;
    }

    public void setData(List<ColumnListModel> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setHasmany(int hasmany) {
        this.hasmany = hasmany;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListen(int listen) {
        this.listen = listen;
    }

    public void setMaterial_complete(int material_complete) {
        this.material_complete = material_complete;
    }

    public void setMaterial_list(List<MaterialListModel> material_list) {
        this.material_list = material_list;
        // Runs after the field is assigned and loops over the argument, so a null list throws
        // NullPointerException with the field already set to null.
        for (MaterialListModel data : material_list) {
            // Copies the values id, listen and teacherAvatar hold at this moment; changing them
            // later does not update these items, so call setId, setListen and setTeacherAvatar
            // first. Example: with id "7" set beforehand every item gets course id "7", but if id
            // is set afterwards the items keep null.
            data.setCourseId(id);
            data.setKe_listen(listen);
            data.setTeacherAvatar(teacherAvatar);
        }
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPreviewListenPersonKey(String previewListenPersonKey) {
        this.previewListenPersonKey = previewListenPersonKey;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectHomework(boolean selectHomework) {
        isSelectHomework = selectHomework;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTask_info(StudyTaskModel task_info) {
        this.task_info = task_info;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
