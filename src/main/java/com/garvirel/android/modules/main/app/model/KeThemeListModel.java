/*
 * Pairs one ThemeEntity header with a list of AdModel items, both held as plain mutable fields
 * with getters and setters. ThemeEntity keeps every attribute as a String, including content_num,
 * style and key, so numeric or enumerated use falls to the caller. The list is stored and returned
 * by reference and stays null until set.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

public class KeThemeListModel {

    private ThemeEntity theme;
    private List<AdModel> data;

    public ThemeEntity getTheme() {
        return theme;
    }

    public void setTheme(ThemeEntity theme) {
        this.theme = theme;
    }

    public List<AdModel> getData() {
        return data;
    }

    public void setData(List<AdModel> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing KeThemeListModel instance.
     */
    public static class ThemeEntity {
        private String theme_id;
        private String title;
        private String image;
        private String content_num;
        private String show_vip;
        private String style;
        /**
         * A String here, unlike the int key in KeHotRecommendModel.DataEntity.
         */
        private String key;

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent_num() {
            return content_num;
        }

        public void setContent_num(String content_num) {
            this.content_num = content_num;
        }

        public String getShow_vip() {
            return show_vip;
        }

        public void setShow_vip(String show_vip) {
            this.show_vip = show_vip;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

}
