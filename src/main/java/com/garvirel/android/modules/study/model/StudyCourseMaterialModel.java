/*
 * Holds the materials needed and the day's task for one study response, each read or replaced
 * whole through plain accessors.
 */
package com.garvirel.android.modules.study.model;

import com.garvirel.android.modules.ke.app.model.MaterialListModel;

import java.util.List;

public class StudyCourseMaterialModel {

    /**
     * 所需材料
     */
    private List<MaterialListModel> material_list;
    /**
     * 当天任务
     */
    private StudyTaskModel task_info;

    /**
     * Returns the stored list itself, so changes made through it show up here.
     */
    public List<MaterialListModel> getMaterial_list() {
        return material_list;
    }

    public StudyTaskModel getTask_info() {
        return task_info;
    }

    public void setMaterial_list(List<MaterialListModel> material_list) {
        this.material_list = material_list;
    }

    public void setTask_info(StudyTaskModel task_info) {
        this.task_info = task_info;
    }
}
