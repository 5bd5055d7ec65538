/*
 * Holds a list of scene records together with a show_count, on top of what MBAMulModel provides.
 * Each DataEntity describes one scene: an id, title, description, two images, an audios string, a
 * share URL and an is_new flag stored as an int. There are only accessors, and nothing links
 * show_count to the size of data.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * 场景的model
 */

public class WikiSceneModel extends MBAMulModel {

    private List<DataEntity> data;
    private int show_count;

    public List<DataEntity> getData() {
        return data;
    }

    public int getShow_count() {
        return show_count;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setShow_count(int show_count) {
        this.show_count = show_count;
    }

    /**
     * Static, so it can be created on its own; WikiAudioThemeListModel and WikiAudioTopicListMode
     * both embed it as their scene record.
     */
    public static class DataEntity {
        /**
         * A String rather than a list, like the audios field of WikiRelatedSceneModel.
         */
        private String audios;
        private String desc;
        private String img;
        private String img_2;
        /**
         * An int rather than a boolean, so whether a caller tests for nonzero or for an exact
         * value is its own choice.
         */
        private int is_new;
        private String scene_id;
        private String share_url;
        private String title;

        public String getAudios() {
            return audios;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getImg_2() {
            return img_2;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getScene_id() {
            return scene_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public void setAudios(String audios) {
            this.audios = audios;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_2(String img_2) {
            this.img_2 = img_2;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setScene_id(String scene_id) {
            this.scene_id = scene_id;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
