/*
 * Holds one chapter for a user: a title and a list of MaterialsEntity items, each with its own
 * title, time, user duration and completion ratio. Every value is a String stored and returned as
 * it is, so callers must parse durations and ratios themselves.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class UserChapterDetailModel {

    private String title;
    /**
     * Null until setMaterials runs; the items keep the order in which the list was given.
     */
    private List<MaterialsEntity> materials;

    public List<MaterialsEntity> getMaterials() {
        return materials;
    }

    public String getTitle() {
        return title;
    }

    public void setMaterials(List<MaterialsEntity> materials) {
        this.materials = materials;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class MaterialsEntity {

        /**
         * Kept as a String apart from user_duration and material_time, so nothing here derives the
         * ratio from those two.
         */
        private String complete_radio;
        private String material_time;
        private String material_title;
        private String user_duration;

        public String getComplete_radio() {
            return complete_radio;
        }

        public String getMaterial_time() {
            return material_time;
        }

        public String getMaterial_title() {
            return material_title;
        }

        public String getUser_duration() {
            return user_duration;
        }

        public void setComplete_radio(String complete_radio) {
            this.complete_radio = complete_radio;
        }

        public void setMaterial_time(String material_time) {
            this.material_time = material_time;
        }

        public void setMaterial_title(String material_title) {
            this.material_title = material_title;
        }

        public void setUser_duration(String user_duration) {
            this.user_duration = user_duration;
        }
    }
}
