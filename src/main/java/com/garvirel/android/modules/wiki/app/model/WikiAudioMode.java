/*
 * Holds one audio entry as plain String fields plus two boolean flags. Each field has a getter and
 * setter that store and return the value unchanged, with no validation, so a null stays null. The
 * only derived value is isAudition, which compares the audition string with a constant. The aId
 * field is reached through two accessor pairs that share it. Anything inherited from MBAMulModel
 * is used as is.
 */
package com.garvirel.android.modules.wiki.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAMulModel;

/**
 * No constructor is declared, so every String field starts as null and both flags start as false
 * until a setter runs.
 */
public class WikiAudioMode extends MBAMulModel {

    private String id;
    private String key;
    private String item_id;
    private String logo;
    private String title;
    private String image;
    private String image2;
    private String type;
    private String page_name;

    private String url;
    private String audition;
    private String show_title;
    /**
     * The audition start and end times are kept as raw strings; nothing here parses or compares
     * them, so any format is stored as given.
     */
    private String audition_endtime;
    private String audition_starttime;
    private String is_new;
    private String h5_url;
    private String draft_url;
    private String share_description;
    /**
     * time and times are separate fields with no link between them; setting one never changes the
     * other.
     */
    private String time;
    private String times;
    private String teacherId;
    private String teacherName;
    private String teacherImg;
    private String teacherAvatar;
    private String teacherIntro;
    private String aId; //文章id
    private String aIds;//文章id串

    /**
     * isSelect and myTempAuthority are plain in-memory flags; only their own setters change them,
     * and no other field depends on them.
     */
    private boolean isSelect;
    private boolean myTempAuthority;

    /**
     * getAId/setAId and getaId/setaId further down all read and write this same aId field, so a
     * value set through either pair is returned by both getters.
     */
    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public boolean isMyTempAuthority() {
        return myTempAuthority;
    }

    public void setMyTempAuthority(boolean myTempAuthority) {
        this.myTempAuthority = myTempAuthority;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The field is named isSelect, so the boolean getter takes that name, and this setter assigns
     * the select parameter to it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    /**
     * aIds is one String rather than a list, so splitting it into single ids is left to the
     * caller.
     */
    public String getaIds() {
        return aIds;
    }

    public void setaIds(String aIds) {
        this.aIds = aIds;
    }

    public String getaId() {

        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudition() {
        return audition;
    }

    public void setAudition(String audition) {
        this.audition = audition;
    }

    /**
     * Returns true only when audition equals the constant produced by StringFog.decrypt.
     * TextUtils.equals accepts null on either side without throwing, and the constant is decrypted
     * again on every call rather than cached.
     */
    public boolean isAudition() {
        return TextUtils.equals(audition, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public String getAudition_endtime() {
        return audition_endtime;
    }

    public void setAudition_endtime(String audition_endtime) {
        this.audition_endtime = audition_endtime;
    }

    public String getAudition_starttime() {
        return audition_starttime;
    }

    public void setAudition_starttime(String audition_starttime) {
        this.audition_starttime = audition_starttime;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    /**
     * h5_url, draft_url and url are independent; each getter returns only its own field, with no
     * fallback to the others.
     */
    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getDraft_url() {
        return draft_url;
    }

    public void setDraft_url(String draft_url) {
        this.draft_url = draft_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
