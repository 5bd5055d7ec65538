/*
 * Groups one scene's id and name with its list of DocDetailModel files and a stored file count;
 * WikiService.getVipSceneList hands this type to its callback.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.document.app.model.DocDetailModel;

import java.util.List;

public class WikiVipOpenDocModel {
    private List<DocDetailModel> scene_file;

    /**
     * Set independently of scene_file, so it can differ from that list's size; nothing here
     * derives one from the other.
     */
    private int scene_file_count;

    private String scene_id;

    private String scene_name;

    public List<DocDetailModel> getScene_file() {
        return this.scene_file;
    }

    public int getScene_file_count() {
        return this.scene_file_count;
    }

    public String getScene_id() {
        return this.scene_id;
    }

    public String getScene_name() {
        return this.scene_name;
    }

    public void setScene_file(List<DocDetailModel> scene_file) {
        this.scene_file = scene_file;
    }

    public void setScene_file_count(int scene_file_count) {
        this.scene_file_count = scene_file_count;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

}
