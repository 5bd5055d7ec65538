/*
 * Groups three lists of KeHotRecommendModel.DataEntity items under separate fields, each exposed
 * by a getter and replaced wholesale by its setter. No list is created here, so each getter
 * returns null until its setter has run.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.android.modules.main.app.model.KeHotRecommendModel.DataEntity;

import java.util.List;

public class ClassCourseModel {
    private List<DataEntity> course_list;
    private List<DataEntity> package_list;
    private List<DataEntity> column_list;

    public List<DataEntity> getCourse_list() {
        return course_list;
    }

    public List<DataEntity> getPackage_list() {
        return package_list;
    }

    public List<DataEntity> getColumn_list() {
        return column_list;
    }

    /**
     * Each setter stores the passed list by reference, so later changes to it show through the
     * matching getter.
     */
    public void setCourse_list(List<DataEntity> course_list) {
        this.course_list = course_list;
    }

    public void setPackage_list(List<DataEntity> package_list) {
        this.package_list = package_list;
    }

    public void setColumn_list(List<DataEntity> column_list) {
        this.column_list = column_list;
    }
}
