/*
 * Describes an audio topic: a title and description, two images, a share image and share URL, and
 * the list of scenes it contains. Each Scene bundles its audio entries, an int count and the scene
 * record from WikiSceneModel. There are only getters and setters, and nothing is validated or
 * derived.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class WikiAudioTopicListMode {
    private String desc;
    private String img;
    private String img_2;
    private List<Scene> scenes;
    private String share_img;
    private String share_url;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getImg_2() {
        return img_2;
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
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

    public void setScenes(List<Scene> scenes) {
        this.scenes = scenes;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has the same three fields as the inner Scene of WikiAudioThemeListModel, but it is static,
     * so it can be created without an outer instance, and it extends MBAMulModel.
     */
    public static class Scene extends MBAMulModel {
        private List<WikiAudioMode> audio_list;
        /**
         * Not derived from audio_list, so a caller that changes one must keep the other in step
         * itself.
         */
        private int count;
        private WikiSceneModel.DataEntity scene;

        public List<WikiAudioMode> getAudio_list() {
            return audio_list;
        }

        public int getCount() {
            return count;
        }

        public WikiSceneModel.DataEntity getScene() {
            return scene;
        }

        public void setAudio_list(List<WikiAudioMode> audio_list) {
            this.audio_list = audio_list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setScene(WikiSceneModel.DataEntity scene) {
            this.scene = scene;
        }
    }
}
