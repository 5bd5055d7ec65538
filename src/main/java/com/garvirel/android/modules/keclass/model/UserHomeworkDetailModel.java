/*
 * Holds one homework's detail as plain mutable beans with no parsing, validation or conversion of
 * their own. A top-level record carries an int id, a title, the user's answered value and a list
 * of tasks. Each task carries its own metadata plus a nested short-answer record and a list of
 * answer options. Every value except the top-level id is kept as a String, so callers parse
 * scores, times and flags themselves. Getters return the stored references, so a list read from
 * one is the same list the bean holds.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * The accessor names follow JavaBeans get/set pairs over the snake_case fields, so renaming a
 * field or accessor changes the property name that bean-style tools see.
 */
public class UserHomeworkDetailModel {

    /**
     * Primitive int, so it reads 0 until setCid is called rather than null.
     */
    private int cid;
    private String title;
    /**
     * Kept as a String, not a boolean, so callers decide what counts as answered.
     */
    private String user_answered;
    /**
     * Null until setTask is called; nothing here creates an empty list.
     */
    private List<TaskEntity> task;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_answered() {
        return user_answered;
    }

    /**
     * Returns the held list itself, so changes to it by a caller are visible through this bean.
     */
    public List<TaskEntity> getTask() {
        return task;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_answered(String user_answered) {
        this.user_answered = user_answered;
    }

    public void setTask(List<TaskEntity> task) {
        this.task = task;
    }

    /**
     * One task entry. The type string is stored as given; nothing in this class ties its value to
     * whether short_answer or answers is filled.
     */
    public static class TaskEntity extends MBAMulModel{
        private String course_id;
        /**
         * A raw String; no date or time parsing happens here.
         */
        private String expire;
        private String type;
        /**
         * Stored as text, so numeric comparison needs parsing by the caller.
         */
        private String score;
        private String title;
        /**
         * Null unless set, independent of the answers list.
         */
        private Short_answerEntity short_answer;
        private List<AnswersEntity> answers;

        public String getCourse_id() {
            return course_id;
        }

        public String getExpire() {
            return expire;
        }

        public String getType() {
            return type;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public Short_answerEntity getShort_answer() {
            return short_answer;
        }

        public List<AnswersEntity> getAnswers() {
            return answers;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShort_answer(Short_answerEntity short_answer) {
            this.short_answer = short_answer;
        }

        public void setAnswers(List<AnswersEntity> answers) {
            this.answers = answers;
        }

        /**
         * The user's written answer, with its time, and a reviewer's comment with avatar, nickname
         * and comment time, all as raw Strings.
         */
        public static class Short_answerEntity extends MBAMulModel{
            private String answer;
            private String answer_time;
            private String comment;
            private String user_avatar;
            private String user_nickname;
            private String comment_time;

            public String getAnswer() {
                return answer;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public String getComment() {
                return comment;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }
        }

        /**
         * One option of a task: its content, the user's selection and whether it is right.
         */
        public static class AnswersEntity extends MBAMulModel{
            private String content;
            private String user_select;
            /**
             * Kept as a String; this class gives no meaning to its values.
             */
            private String is_right;

            public String getContent() {
                return content;
            }

            public String getUser_select() {
                return user_select;
            }

            public String getIs_right() {
                return is_right;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setUser_select(String user_select) {
                this.user_select = user_select;
            }

            public void setIs_right(String is_right) {
                this.is_right = is_right;
            }
        }
    }
}
