/*
 * Holds one audio list result: a share image address, the scene it belongs to, the audio items and
 * their count, with plain getters and setters and no logic.
 */
package com.garvirel.android.modules.wiki.app.model;

import java.util.List;

public class WikiAudioListMode{

    /** 分享图地址 */
    private String img;
    /** 场景信息 */
    private WikiSceneModel.DataEntity scene;
    /** 音频信息列表 */
    private List<WikiAudioMode> data;

    /** 音频个数 */
    private String count;

    /**
     * The count is kept as a String, so callers parse it before numeric use; nothing here checks
     * it against the size of data.
     */
    public String getCount() {
        return count;
    }

    public List<WikiAudioMode> getData() {
        return data;
    }

    public String getImg() {
        return img;
    }

    public WikiSceneModel.DataEntity getScene() {
        return scene;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<WikiAudioMode> data) {
        this.data = data;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setScene(WikiSceneModel.DataEntity scene) {
        this.scene = scene;
    }

}
