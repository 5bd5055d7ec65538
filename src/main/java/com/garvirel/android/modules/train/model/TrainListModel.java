/*
 * Holds one group label with the list of items under it, each a TrainListChildModel carrying
 * title, hint, scene, roles, times and app_id as strings. setData() keeps the caller's list
 * reference rather than a copy, so changes to that list stay visible through getData(). A group or
 * list that was never set is returned as null.
 */
package com.garvirel.android.modules.train.model;

import java.util.List;

public class TrainListModel {

    private String group;
    private List<TrainListChildModel> data;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<TrainListChildModel> getData() {
        return data;
    }

    public void setData(List<TrainListChildModel> data) {
        this.data = data;
    }




    /**
     * A shorter form of TrainDetailModel's settings with no avatar, image, voice or share fields;
     * app_id is its only id field.
     */
    public static class TrainListChildModel {


        private String times;
        private String ai_role;
        private String title;
        private String user_role;
        private String scene;
        private String app_id;
        private String hint;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getAi_role() {
            return ai_role;
        }

        public void setAi_role(String ai_role) {
            this.ai_role = ai_role;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
