/*
 * Holds one material entry: identifiers, media sources, teacher details and playback flags, most
 * of them stored as strings. Beside the plain accessors sit four derived checks. isVip compares
 * audition with a decrypted constant, isAudio does the same for media_type, and isWiki does it for
 * playType, while isKeListen tests ke_listen against 1. seelPosition, getVoiceUrl and file_size
 * are extra state the model carries alongside the source fields. material_ware holds a list of
 * time and picture pairs.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

import java.util.List;

/**
 * @description 素材列表实体
 */

public class MaterialListModel {

    /**
     * Starts false and changes only through setSelect; no other field affects it.
     */
    private boolean isSelect = false;
    private String id;
    private String columnId;
    private String courseId;
    private String original_source;
    private String audio_source;
    private String draft_url;
    private String audition;
    private String total_time;
    private String title;
    private String share_description;
    private String image;
    /**
     * is_listen is an int, while is_try_listen is a String, so the two cannot be compared
     * directly.
     */
    private int is_listen;
    private String teacherId;
    private String teacherName;
    private String teacherImg;
    private String teacherIntro;
    private String teacherAvatar;
    private String source;
    private String state;
    private String h5_url;
    /**
     * Stored as a plain int; nothing in this class reads it.
     */
    private int radio;
    private String media_type;
    private String is_try_listen;
    private String page_name;
    private String sort;
    /**
     * isKeListen treats only the value 1 as true, so 0, 2 or any other value gives false.
     */
    private int ke_listen;
    private int listen_time;
    /**
     * Defaults to 0 until setSeelPosition is called; its accessors sit with the custom methods
     * below.
     */
    private int seelPosition;//播放记录

    /**
     * Because of the field name, its accessors are getGetVoiceUrl and setGetVoiceUrl.
     */
    private int getVoiceUrl;//记录是否获取语音文件的地址
    /**
     * Kept as a long so sizes above the int range still fit.
     */
    private long file_size;//音频文件的大小

    /**
     * isWiki compares this value with a decrypted constant.
     */
    private String playType;

    /**
     * Null until set; the getter returns the stored reference itself, so changes made through it
     * affect this model.
     */
    private List<MaterialWareBean> material_ware;

    /**
     * With this isSelect and setSelect naming, the bean property is called select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getId() {
        return id;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getOriginal_source() {
        return original_source;
    }

    public String getAudio_source() {
        return audio_source;
    }

    public String getDraft_url() {
        return draft_url;
    }

    public String getAudition() {
        return audition;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getImage() {
        return image;
    }

    public int getIs_listen() {
        return is_listen;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getH5_url() {
        return h5_url;
    }

    public int getRadio() {
        return radio;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getIs_try_listen() {
        return is_try_listen;
    }

    public String getPage_name() {
        return page_name;
    }

    public int getKe_listen() {
        return ke_listen;
    }

    public String getSort() {
        return sort;
    }

    public int getListen_time() {
        return listen_time;
    }

    public List<MaterialWareBean> getMaterial_ware() {
        return material_ware;
    }

    public String getPlayType() {
        return playType;
    }

    public long getFile_size() {
        return file_size;
    }

    public int getGetVoiceUrl() {
        return getVoiceUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setOriginal_source(String original_source) {
        this.original_source = original_source;
    }

    public void setAudio_source(String audio_source) {
        this.audio_source = audio_source;
    }

    public void setDraft_url(String draft_url) {
        this.draft_url = draft_url;
    }

    public void setAudition(String audition) {
        this.audition = audition;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_listen(int is_listen) {
        this.is_listen = is_listen;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setIs_try_listen(String is_try_listen) {
        this.is_try_listen = is_try_listen;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setKe_listen(int ke_listen) {
        this.ke_listen = ke_listen;
    }

    public void setListen_time(int listen_time) {
        this.listen_time = listen_time;
    }

    public void setMaterial_ware(List<MaterialWareBean> material_ware) {
        this.material_ware = material_ware;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setGetVoiceUrl(int getVoiceUrl) {
        this.getVoiceUrl = getVoiceUrl;
    }

    //<editor-fold>自定义方法
    public boolean isVip() {
        // Returns true for every audition value that differs from the decrypted constant;
        // TextUtils.equals is null-safe, so a null audition does not throw.
        return !TextUtils.equals(audition, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean isAudio() {
        // True only when media_type equals the decrypted constant exactly; the comparison is
        // case-sensitive.
        return TextUtils.equals(media_type, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void setSeelPosition(int seelPosition) {
        this.seelPosition = seelPosition;
    }

    public int getSeelPosition() {
        return seelPosition;
    }

    public boolean isWiki() {
        // TextUtils.equals is symmetric, so putting the constant first gives the same result as
        // putting playType first.
        return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), playType);
    }

    public boolean isKeListen() {
        // Strict comparison with 1; see the rule on the ke_listen field.
        return ke_listen == 1;
    }
    //</editor-fold>
    public static class MaterialWareBean {
        private String time;
        private String picture;

        public String getTime() {
            return time;
        }

        public String getPicture() {
            return picture;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

}
