/*
 * Carries comment data as MBAMulModel items. One instance can describe a single entry (type,
 * content, score) and can also carry totals: a comment count, course, teacher and learn scores,
 * and a list of CommentsEntity items. The three constructors build the object empty, as a
 * type/content/score entry, or with a layout type handed to the MBAMulModel base through
 * setLayoutType. Each CommentsEntity is one user comment with a name, an avatar, the text and a
 * margin flag.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class StudentCommentModel extends MBAMulModel {
    private String type;
    private String content;
    /**
     * The scores are floats that default to 0 when unset; nothing here limits their range, and
     * comments stays null until setComments is called.
     */
    private float score;
    private int commentCount;
    private float courseScore;
    private float teacherScore;
    private float learnScore;
    private List<CommentsEntity> comments;

    public StudentCommentModel(){

    }

    public StudentCommentModel(String type, String content, float score) {
        this.type = type;
        this.content = content;
        this.score = score;
    }

    public StudentCommentModel(String type, String content, float score, int layoutType) {
        // The layout type goes to the base class through its setter; the other two constructors
        // never call it, so only this one sets a layout type.
        this.setLayoutType(layoutType);
        this.type = type;
        this.content = content;
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public float getScore() {
        return score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public float getCourseScore() {
        return courseScore;
    }

    public void setCourseScore(float courseScore) {
        this.courseScore = courseScore;
    }

    public float getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(float teacherScore) {
        this.teacherScore = teacherScore;
    }

    public float getLearnScore() {
        return learnScore;
    }

    public void setLearnScore(float learnScore) {
        this.learnScore = learnScore;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class CommentsEntity extends MBAMulModel{
        private String user_realname;
        private String user_avatar;
        private String comment;
        /**
         * false unless setMargin(true) is called; the accessors are named isMargin and setMargin,
         * and any bean mapping that expects setIsMargin will not find a setter.
         */
        private boolean isMargin;

        public String getUser_realname() {
            return user_realname;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public boolean isMargin() {
            return isMargin;
        }

        public void setMargin(boolean margin) {
            isMargin = margin;
        }
    }
}
