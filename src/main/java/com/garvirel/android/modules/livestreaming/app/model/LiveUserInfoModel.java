/*
 * Holds one room user's data: id, name, nickname, avatar and title strings, a LiveRankModel, role
 * and status, and per-user permission and seat values. It appears as LiveRoomInfo.user_info and as
 * entries in LiveRoomConfigModel's admin_list and guest_list. ViewModelManager.getUserInfoModel()
 * returns it from the stored room info. The class does no validation, so unset strings and
 * ru_user_rank stay null.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class LiveUserInfoModel {
    /**
     * ru_id : 133
     * ru_user_title :
     * ru_status : 1
     * ru_role : 3
     * ru_is_default : 1
     * ru_room_id :
     * ru_can_talk : 1
     * ru_can_ask : 1
     * ru_can_microphone : 1
     * ru_seat_number : 1
     * ru_is_online : true
     * ru_authority :
     * ru_createtime : 1524540316
     * ru_updatetime : 1524540316
     */

    private int ru_id;
    private String ru_user_name;
    private String ru_user_nickname;
    private String ru_user_avatar;
    private String ru_user_title;
    /**
     * May be null when no rank is set; getRu_user_rank() returns it unchecked.
     */
    private LiveRankModel ru_user_rank;
    /**
     * ru_status and ru_is_default are Strings, although the sample shows 1 for each, so they
     * compare as text.
     */
    private String ru_status;
    /**
     * ViewModelManager keeps its own ruRole int. Nothing here copies this value into it, so the
     * two change independently; the sample shows 3.
     */
    private int ru_role;
    private String ru_is_default;
    private String ru_room_id;
    /**
     * These permission values are ints like Room_infoEntity's room_can_* fields. ru_can_video has
     * no entry in the sample and reads 0 when never set.
     */
    private int ru_can_talk;
    private int ru_can_ask;
    private int ru_can_video;
    private int ru_can_microphone;
    /**
     * The sample shows seat 1; it reads 0 when never set.
     */
    private int ru_seat_number;
    /**
     * A primitive boolean, false when never set; its getter uses the get prefix instead of is.
     */
    private boolean ru_is_online;
    private String ru_authority;
    /**
     * ru_createtime and ru_updatetime are Strings, though the sample holds integers such as
     * 1524540316. Parse them before comparing by value, because string order differs from numeric
     * order when the lengths differ.
     */
    private String ru_createtime;
    private String ru_updatetime;

    public int getRu_can_video() {
        return ru_can_video;
    }

    public void setRu_can_video(int ru_can_video) {
        this.ru_can_video = ru_can_video;
    }

    public int getRu_id() {
        return ru_id;
    }

    public String getRu_user_name() {
        return ru_user_name;
    }

    public String getRu_user_nickname() {
        return ru_user_nickname;
    }

    public String getRu_user_avatar() {
        return ru_user_avatar;
    }

    public String getRu_user_title() {
        return ru_user_title;
    }

    public String getRu_status() {
        return ru_status;
    }

    public int getRu_role() {
        return ru_role;
    }

    public String getRu_is_default() {
        return ru_is_default;
    }

    public String getRu_room_id() {
        return ru_room_id;
    }

    public int getRu_can_talk() {
        return ru_can_talk;
    }

    public int getRu_can_ask() {
        return ru_can_ask;
    }

    public int getRu_can_microphone() {
        return ru_can_microphone;
    }

    public int getRu_seat_number() {
        return ru_seat_number;
    }

    public boolean getRu_is_online() {
        return ru_is_online;
    }

    public String getRu_authority() {
        return ru_authority;
    }

    public String getRu_createtime() {
        return ru_createtime;
    }

    public String getRu_updatetime() {
        return ru_updatetime;
    }

    public LiveRankModel getRu_user_rank() {
        return ru_user_rank;
    }

    public void setRu_id(int ru_id) {
        this.ru_id = ru_id;
    }

    public void setRu_user_name(String ru_user_name) {
        this.ru_user_name = ru_user_name;
    }

    public void setRu_user_nickname(String ru_user_nickname) {
        this.ru_user_nickname = ru_user_nickname;
    }

    public void setRu_user_avatar(String ru_user_avatar) {
        this.ru_user_avatar = ru_user_avatar;
    }

    public void setRu_user_title(String ru_user_title) {
        this.ru_user_title = ru_user_title;
    }

    public void setRu_status(String ru_status) {
        this.ru_status = ru_status;
    }

    public void setRu_role(int ru_role) {
        this.ru_role = ru_role;
    }

    public void setRu_is_default(String ru_is_default) {
        this.ru_is_default = ru_is_default;
    }

    public void setRu_room_id(String ru_room_id) {
        this.ru_room_id = ru_room_id;
    }

    public void setRu_can_talk(int ru_can_talk) {
        this.ru_can_talk = ru_can_talk;
    }

    public void setRu_can_ask(int ru_can_ask) {
        this.ru_can_ask = ru_can_ask;
    }

    public void setRu_can_microphone(int ru_can_microphone) {
        this.ru_can_microphone = ru_can_microphone;
    }

    public void setRu_seat_number(int ru_seat_number) {
        this.ru_seat_number = ru_seat_number;
    }

    public void setRu_is_online(boolean ru_is_online) {
        this.ru_is_online = ru_is_online;
    }

    public void setRu_authority(String ru_authority) {
        this.ru_authority = ru_authority;
    }

    public void setRu_createtime(String ru_createtime) {
        this.ru_createtime = ru_createtime;
    }

    public void setRu_updatetime(String ru_updatetime) {
        this.ru_updatetime = ru_updatetime;
    }

    public void setRu_user_rank(LiveRankModel ru_user_rank) {
        this.ru_user_rank = ru_user_rank;
    }
}
