/*
 * Holds one top-level comment together with its replies. The outer object carries the comment's
 * own fields plus a list of CommentModel children. Each CommentModel carries the same comment
 * fields but no list of its own, so nesting in this type goes at most two levels deep. All members
 * are plain getters and setters with no validation, so an object reflects only what was last set.
 * Two nested UserVips classes each define four int fields, while both user_vips fields are typed
 * as MomentModel.UserVips instead.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.main.app.model.MomentModel;

import java.util.List;

/**
 * Fields start as null or 0 until set. is_upvote and children in particular can be null, so
 * readers must check them before unboxing or iterating.
 */
public class KnowledgeCommentListModel {
    /**
     * Replies to this comment; null until setChildren is called. No copy is made on set or get, so
     * the same list object is shared with every caller that set or read it.
     */
    private List<CommentModel> children;
    private String comment_city;
    private String comment_content;
    private String comment_createtime;
    private String comment_id;
    private String comment_kp_id;
    /**
     * Held as text. Nothing here checks that a child's comment_parent_id matches this comment's
     * comment_id, so the parent link and the children list can disagree.
     */
    private String comment_parent_id;
    private String comment_reply_avatar;
    private String comment_reply_showname;
    private String comment_upvotes;
    private String comment_user_avatar;
    private String comment_user_showname;
    /**
     * A boxed Integer, so it can be null as well as a number. Compare it with equals rather than
     * ==, and check for null before unboxing, since unboxing null throws a NullPointerException.
     */
    private Integer is_upvote;
    /**
     * Spelled positon and typed as a primitive int, whereas CommentModel uses position as an
     * Integer. Code that moves a value from a child to the parent must handle a null before
     * unboxing it.
     */
    private int positon;
    private int user_learning_level;
    /**
     * Typed as MomentModel.UserVips, not the UserVips nested below. The two are distinct Java
     * types, so an instance of the nested one cannot be assigned to this field.
     */
    private MomentModel.UserVips user_vips;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * model's children directly. Returns null when no list was set.
     */
    public List<CommentModel> getChildren() {
        return this.children;
    }

    public String getComment_city() {
        return this.comment_city;
    }

    public String getComment_content() {
        return this.comment_content;
    }

    public String getComment_createtime() {
        return this.comment_createtime;
    }

    public String getComment_id() {
        return this.comment_id;
    }

    public String getComment_kp_id() {
        return this.comment_kp_id;
    }

    public String getComment_parent_id() {
        return this.comment_parent_id;
    }

    public String getComment_reply_avatar() {
        return this.comment_reply_avatar;
    }

    public String getComment_reply_showname() {
        return this.comment_reply_showname;
    }

    public String getComment_upvotes() {
        return this.comment_upvotes;
    }

    public String getComment_user_avatar() {
        return this.comment_user_avatar;
    }

    public String getComment_user_showname() {
        return this.comment_user_showname;
    }

    /**
     * May return null; assigning the result straight to an int throws a NullPointerException in
     * that case.
     */
    public Integer getIs_upvote() {
        return this.is_upvote;
    }

    public int getPositon() {
        return this.positon;
    }

    public int getUser_learning_level() {
        return this.user_learning_level;
    }

    public MomentModel.UserVips getUser_vips() {
        return this.user_vips;
    }

    public void setChildren(List<CommentModel> children) {
        this.children = children;
    }

    public void setComment_city(String comment_city) {
        this.comment_city = comment_city;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_createtime(String comment_createtime) {
        this.comment_createtime = comment_createtime;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_kp_id(String comment_kp_id) {
        this.comment_kp_id = comment_kp_id;
    }

    public void setComment_parent_id(String comment_parent_id) {
        this.comment_parent_id = comment_parent_id;
    }

    public void setComment_reply_avatar(String comment_reply_avatar) {
        this.comment_reply_avatar = comment_reply_avatar;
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

    public void setIs_upvote(Integer is_upvote) {
        this.is_upvote = is_upvote;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public void setUser_learning_level(int user_learning_level) {
        this.user_learning_level = user_learning_level;
    }

    public void setUser_vips(MomentModel.UserVips user_vips) {
        this.user_vips = user_vips;
    }

    /**
     * One reply inside children. It repeats the parent's comment fields and adds the isShow flag,
     * but has no children list, so further replies cannot be nested inside it.
     */
    public static class CommentModel {
        private String comment_city;
        private String comment_content;
        private String comment_createtime;
        private String comment_id;
        private String comment_kp_id;
        private String comment_parent_id;
        private String comment_reply_avatar;
        private String comment_reply_showname;
        private String comment_upvotes;
        private String comment_user_avatar;
        private String comment_user_showname;
        /**
         * Starts false on every new instance and changes only through setShow. Nothing in this
         * class derives it from the other fields.
         */
        private boolean isShow;
        private Integer is_upvote;
        /**
         * Boxed, so unlike the parent's positon it stays null until setPosition is called.
         */
        private Integer position;
        private int user_learning_level;
        /**
         * Same MomentModel.UserVips type as the parent's user_vips, so a parent's value can be
         * assigned here directly.
         */
        private MomentModel.UserVips user_vips;

        /**
         * Four int fields that all default to 0. Declared inside CommentModel, it is a different
         * type from the outer nested UserVips even though their members match.
         */
        public static class UserVips {
            private int doc_vip;
            private int ketang_vip;
            private int wiki_vip;
            private int wikiaudio_vip;

            public int getDoc_vip() {
                return this.doc_vip;
            }

            public int getKetang_vip() {
                return this.ketang_vip;
            }

            public int getWiki_vip() {
                return this.wiki_vip;
            }

            public int getWikiaudio_vip() {
                return this.wikiaudio_vip;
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

        public String getComment_city() {
            return this.comment_city;
        }

        public String getComment_content() {
            return this.comment_content;
        }

        public String getComment_createtime() {
            return this.comment_createtime;
        }

        public String getComment_id() {
            return this.comment_id;
        }

        public String getComment_kp_id() {
            return this.comment_kp_id;
        }

        public String getComment_parent_id() {
            return this.comment_parent_id;
        }

        public String getComment_reply_avatar() {
            return this.comment_reply_avatar;
        }

        public String getComment_reply_showname() {
            return this.comment_reply_showname;
        }

        public String getComment_upvotes() {
            return this.comment_upvotes;
        }

        public String getComment_user_avatar() {
            return this.comment_user_avatar;
        }

        public String getComment_user_showname() {
            return this.comment_user_showname;
        }

        public Integer getIs_upvote() {
            return this.is_upvote;
        }

        /**
         * Returns null when the value was never set, so check for null before unboxing.
         */
        public Integer getPosition() {
            return this.position;
        }

        public int getUser_learning_level() {
            return this.user_learning_level;
        }

        public MomentModel.UserVips getUser_vips() {
            return this.user_vips;
        }

        /**
         * Named isShow rather than getShow, which together with setShow follows the JavaBeans
         * naming for a boolean property called show.
         */
        public boolean isShow() {
            return this.isShow;
        }

        public void setComment_city(String comment_city) {
            this.comment_city = comment_city;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public void setComment_createtime(String comment_createtime) {
            this.comment_createtime = comment_createtime;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setComment_kp_id(String comment_kp_id) {
            this.comment_kp_id = comment_kp_id;
        }

        public void setComment_parent_id(String comment_parent_id) {
            this.comment_parent_id = comment_parent_id;
        }

        public void setComment_reply_avatar(String comment_reply_avatar) {
            this.comment_reply_avatar = comment_reply_avatar;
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

        public void setIs_upvote(Integer is_upvote) {
            this.is_upvote = is_upvote;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setUser_learning_level(int user_learning_level) {
            this.user_learning_level = user_learning_level;
        }

        public void setUser_vips(MomentModel.UserVips user_vips) {
            this.user_vips = user_vips;
        }
    }

    /**
     * A second UserVips with the same four int fields. It cannot be swapped for
     * CommentModel.UserVips or MomentModel.UserVips despite the matching members.
     */
    public static class UserVips {
        private int doc_vip;
        private int ketang_vip;
        private int wiki_vip;
        private int wikiaudio_vip;

        public int getDoc_vip() {
            return this.doc_vip;
        }

        public int getKetang_vip() {
            return this.ketang_vip;
        }

        public int getWiki_vip() {
            return this.wiki_vip;
        }

        public int getWikiaudio_vip() {
            return this.wikiaudio_vip;
        }

        /**
         * The setters in this holder take int, so each value is always a number and reads as 0
         * when never set.
         */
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
