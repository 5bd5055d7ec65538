/*
 * Holds a task-detail response: a state string plus a nested DataBean carrying a title, a progress
 * string, an answer count and a list of CourseTaskModel entries. Values are reached only through
 * plain getters and setters, with no checks and no required call order.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

public class TaskDetailModel extends MBAModel {

    private DataBean data;
    private String state;

    public DataBean getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * answer_count is a primitive int, so it reads 0 when never set, while progress, title and
     * task stay null until their setters run.
     */
    public static class DataBean {

        private int answer_count;
        private String progress;
        /**
         * The setter stores the given list reference and the getter returns that same reference,
         * so a caller that changes the list changes this model too.
         */
        private List<CourseTaskModel> task;
        private String title;

        public int getAnswer_count() {
            return answer_count;
        }

        public String getProgress() {
            return progress;
        }

        public List<CourseTaskModel> getTask() {
            return task;
        }

        public String getTitle() {
            return title;
        }

        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setTask(List<CourseTaskModel> task) {
            this.task = task;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
