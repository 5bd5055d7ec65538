/*
 * Holds the activity figures of one class member: moments, comments, upvotes and continuous days,
 * along with member id, user name, nickname and avatar. All counts except today_moment are Strings
 * and are not parsed here, so callers convert them before doing arithmetic.
 */
package com.garvirel.android.modules.keclass.model;

public class StatClassMemberModel {
    private String moments;
    private String comments;
    private String upvotes;
    private String continue_days;
    private String member_id;
    private String user_name;
    private String user_avatar;
    /**
     * The nickname is kept apart from user_name, and nothing here picks one over the other.
     */
    private String member_nickname;
    /**
     * The only boxed field. It stays null until set, where an int would read 0, and unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer today_moment;
    public String getMoments() {
        return moments;
    }

    public Integer getToday_moment() {
        return today_moment;
    }

    public void setToday_moment(Integer today_moment) {
        this.today_moment = today_moment;
    }

    public void setMoments(String moments) {
        this.moments = moments;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(String upvotes) {
        this.upvotes = upvotes;
    }

    public String getContinue_days() {
        return continue_days;
    }

    public void setContinue_days(String continue_days) {
        this.continue_days = continue_days;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }
}
