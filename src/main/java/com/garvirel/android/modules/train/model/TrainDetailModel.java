/*
 * Holds one item's full settings as flat string fields: texts, scene, app id, and role, avatar,
 * image and voice values for the AI and coach, plus share title, description, image and url. No
 * field is parsed or checked. Setters store the value given, and getters return it as is, or null
 * until set. It carries the same settings as TrainContentModel.Info, plus four image and voice
 * fields.
 */
package com.garvirel.android.modules.train.model;

public class TrainDetailModel {

    /**
     * ai_role, coach_role and user_role are plain strings; nothing here ties them to the matching
     * avatars or voices beyond the shared name prefixes.
     */
    private String ai_role;
    private String title;
    private String ai_avatar;
    private String coach_role;
    /**
     * times is stored as a string; any arithmetic on it needs parsing, which this class does not
     * do.
     */
    private String times;
    private String user_role;
    private String coach_avatar;
    private String share_desc;
    private String hint;
    private String share_title;
    /**
     * ai_image, ai_voice, coach_voice and coach_image have no counterpart in
     * TrainContentModel.Info or TrainListModel.TrainListChildModel.
     */
    private String ai_image;
    private String scene;
    private String ai_voice;
    private String coach_voice;
    private String share_img;
    private String coach_image;
    private String app_id;
    /**
     * share_url also appears in TrainContentModel.Info and ShareRecordModel; each is a separate
     * field, and setting one does not update the others.
     */
    private String share_url;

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

    public String getAi_avatar() {
        return ai_avatar;
    }

    public void setAi_avatar(String ai_avatar) {
        this.ai_avatar = ai_avatar;
    }

    public String getCoach_role() {
        return coach_role;
    }

    public void setCoach_role(String coach_role) {
        this.coach_role = coach_role;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getCoach_avatar() {
        return coach_avatar;
    }

    public void setCoach_avatar(String coach_avatar) {
        this.coach_avatar = coach_avatar;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getAi_image() {
        return ai_image;
    }

    public void setAi_image(String ai_image) {
        this.ai_image = ai_image;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAi_voice() {
        return ai_voice;
    }

    public void setAi_voice(String ai_voice) {
        this.ai_voice = ai_voice;
    }

    public String getCoach_voice() {
        return coach_voice;
    }

    public void setCoach_voice(String coach_voice) {
        this.coach_voice = coach_voice;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getCoach_image() {
        return coach_image;
    }

    public void setCoach_image(String coach_image) {
        this.coach_image = coach_image;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
