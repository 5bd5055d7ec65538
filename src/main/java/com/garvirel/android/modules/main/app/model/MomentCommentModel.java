/*
 * Holds one comment on a post: its id, the post id, a parent id, author and reply-target details,
 * counts, an upvote flag, time, city, VIP flags and learning level, plus a local isShow flag. The
 * user_vips field uses MomentModel.UserVips. The UserVips nested at the bottom of this class is a
 * distinct type with the same four fields, and an instance of one cannot be assigned to the other.
 * Accessors only store and return values.
 */
package com.garvirel.android.modules.main.app.model;

public class MomentCommentModel {
    /**
     * 动态id
     */
    private String comment_moment_id;
    /**
     * 评论者头像
     */
    private String comment_user_avatar;
    /**
     * 评论内容
     */
    private String comment_content;
    /**
     * 被回复人头像
     */
    private String comment_reply_avatar;
    /**
     * 被回复人昵称
     */
    private String comment_reply_showname;
    /**
     * 点赞数
     */
    private String comment_upvotes;
    /**
     * 被回复数
     */
    private Integer comment_reply_comments;
    /**
     * 父级评论id
     */
    private String comment_parent_id;
    /**
     * 评论人昵称
     */
    private String comment_user_showname;
    /**
     * 是否点赞
     */
    private Integer is_upvote;
    /**
     * 评论时间
     */
    private String comment_createtime;
    /**
     * 评论id
     */
    private String comment_id;
    /**
     * 所在城市
     */
    private String comment_city;
    /**
     * VIP信息
     */
    private MomentModel.UserVips user_vips;
    /**
     * 学习等级
     */
    private int user_learning_level;

    /**
     * Primitive boolean, false until setShow(true) runs. Its getter is isShow(), following the
     * boolean accessor convention, while the setter drops the is prefix.
     */
    private boolean isShow;


    public String getComment_city() {
        return comment_city;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_createtime() {
        return comment_createtime;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_moment_id() {
        return comment_moment_id;
    }

    public String getComment_parent_id() {
        return comment_parent_id;
    }

    public String getComment_reply_avatar() {
        return comment_reply_avatar;
    }

    /**
     * Integer wrapper, so it is null when unset, and unboxing it to an int for arithmetic or
     * display throws NullPointerException.
     */
    public Integer getComment_reply_comments() {
        return comment_reply_comments;
    }

    public String getComment_reply_showname() {
        return comment_reply_showname;
    }

    /**
     * The upvote count is text while the reply count is an Integer. Bumping it locally needs
     * parsing and re-formatting by the caller: "3" becomes 4, then "4".
     */
    public String getComment_upvotes() {
        return comment_upvotes;
    }

    public String getComment_user_avatar() {
        return comment_user_avatar;
    }

    public String getComment_user_showname() {
        return comment_user_showname;
    }

    /**
     * Returns a nullable Integer. Writing getIs_upvote() == 1 unboxes it and throws when the value
     * is null, so check for null first or compare with Integer.valueOf(1).equals(...).
     */
    public Integer getIs_upvote() {
        return is_upvote;
    }

    /**
     * Primitive int, so a level that was never set reads 0.
     */
    public int getUser_learning_level() {
        return user_learning_level;
    }

    public MomentModel.UserVips getUser_vips() {
        return user_vips;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setComment_city(String comment_city) {
        this.comment_city = comment_city;
    }

    /**
     * The parameter name differs from the field, but the value is stored in comment_content as
     * usual.
     */
    public void setComment_content(String comment_context) {
        this.comment_content = comment_context;
    }

    public void setComment_createtime(String comment_createtime) {
        this.comment_createtime = comment_createtime;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_moment_id(String comment_moment_id) {
        this.comment_moment_id = comment_moment_id;
    }

    public void setComment_parent_id(String comment_parent_id) {
        this.comment_parent_id = comment_parent_id;
    }

    public void setComment_reply_avatar(String comment_reply_avatar) {
        this.comment_reply_avatar = comment_reply_avatar;
    }

    public void setComment_reply_comments(Integer comment_reply_comments) {
        this.comment_reply_comments = comment_reply_comments;
    }

    public void setComment_reply_showname(String comment_reply_showname) {
        this.comment_reply_showname = comment_reply_showname;
    }

    public void setComment_upvotes(String comment_upvotes) {
        this.comment_upvotes = comment_upvotes;
    }

    public void setComment_user_avatar(String comment_user_avatar) {
        this.comment_user_avatar = comment_user_avatar;
    }

    public void setComment_user_showname(String comment_user_showname) {
        this.comment_user_showname = comment_user_showname;
    }

    /**
     * The argument is stored in is_upvote despite the different parameter name.
     */
    public void setIs_upvote(Integer is_upvotted) {
        this.is_upvote = is_upvotted;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUser_learning_level(int user_learning_level) {
        this.user_learning_level = user_learning_level;
    }

    public void setUser_vips(MomentModel.UserVips user_vips) {
        this.user_vips = user_vips;
    }
    /**
     * Has the same four int flags as MomentModel.UserVips but is a separate class. Each flag is 0
     * until set, and no method combines them.
     */
    public static class UserVips {
        /**
         * 百科直播
         */
        private int wikiaudio_vip;
        /**
         * 精品书库
         */
        private int doc_vip;
        /**
         * 百科视频
         */
        private int wiki_vip;
        /**
         * 课堂
         */
        private int ketang_vip;

        public int getDoc_vip() {
            return doc_vip;
        }

        public int getKetang_vip() {
            return ketang_vip;
        }

        public int getWiki_vip() {
            return wiki_vip;
        }

        public int getWikiaudio_vip() {
            return wikiaudio_vip;
        }

        public void setDoc_vip(int doc_vip) {
            this.doc_vip = doc_vip;
        }

        public void setKetang_vip(int ketang_vip) {
            this.ketang_vip = ketang_vip;
        }

        public void setWiki_vip(int wiki_vip) {
            this.wiki_vip = wiki_vip;
        }

        public void setWikiaudio_vip(int wikiaudio_vip) {
            this.wikiaudio_vip = wikiaudio_vip;
        }
    }
}
