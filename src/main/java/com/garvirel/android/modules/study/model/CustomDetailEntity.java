/*
 * Holds two string lists, materials and tasks, behind plain accessors. StudyConfigModel stores it
 * as JSON through its CustomConverter, which yields an instance with both lists null for an empty
 * value.
 */
package com.garvirel.android.modules.study.model;

import java.util.List;

public class CustomDetailEntity {

    private List<String> materials;
    private List<String> tasks;

    public List<String> getMaterials() {
        return materials;
    }

    public List<String> getTasks() {
        return tasks;
    }

    public void setMaterials(List<String> materials) {
        this.materials = materials;
    }

    public void setTasks(List<String> tasks) {
        this.tasks = tasks;
    }

}
