/*
 * Carries a short-answer page as a title, two counts kept as text, a list of answer entries, a
 * course block and a share block. The outer class and its AnswersEntity extend MBAMulModel, while
 * CourseEntity and ShareEntity are plain holders reached through getCourse and getShare. No method
 * computes or validates anything: each setter overwrites one field and each getter returns it, so
 * unset fields read as null. The field names repeat the keys in the sample comment below, so keep
 * the two in step.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class ClassChartShortDetailModel extends MBAMulModel{
    /**
     * answer_num :
     * answers : [{"answer":"","answer_time":"","city":"","comment":"","comment_city":"","comment_time":"","comment_user":"","member_avatar":"","member_nickname":"","recommend":"","shortanswer_id":""}]
     * comment_num :
     * course : {"item_id":"","item_type":"","logo":"","title":""}
     * share : {"desc":"","logo":"","title":"","url":"","url_recommend":""}
     * title :
     */

    private String answer_num;
    /**
     * Null until setAnswers runs; an empty or null list passes through unchanged because nothing
     * here inspects it.
     */
    private List<AnswersEntity> answers;
    /**
     * Like answer_num, this count is text, so it needs parsing before arithmetic; Integer.parseInt
     * on a null or non-numeric value throws.
     */
    private String comment_num;
    /**
     * Both nested blocks are null until set, so check the result of getCourse or getShare before
     * reading their fields.
     */
    private CourseEntity course;
    private ShareEntity share;
    private String title;

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    /**
     * Stores the given list itself, so edits the caller makes to it later are seen through
     * getAnswers.
     */
    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    public String getComment_num() {
        return comment_num;
    }

    public CourseEntity getCourse() {
        return course;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each entry keeps its answer fields and its comment fields side by side as flat strings, so
     * one entry has room for a single comment value rather than a list of them.
     */
    public static class AnswersEntity  extends MBAMulModel{
        /**
         * answer :
         * answer_time :
         * city :
         * comment :
         * comment_city :
         * comment_time :
         * comment_user :
         * member_avatar :
         * member_nickname :
         * recommend :
         * shortanswer_id :
         */

        private String answer;
        private String answer_time;
        private String city;
        private String comment;
        private String comment_city;
        private String comment_time;
        private String comment_user;
        private String member_avatar;
        private String member_nickname;
        /**
         * Kept as a String like every other field here, so a flag value must be compared as text
         * with equals, not as a boolean.
         */
        private String recommend;
        /**
         * Identifier of the entry, also text; compare it with equals rather than ==, which tests
         * identity.
         */
        private String shortanswer_id;

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setComment_city(String comment_city) {
            this.comment_city = comment_city;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setComment_user(String comment_user) {
            this.comment_user = comment_user;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setShortanswer_id(String shortanswer_id) {
            this.shortanswer_id = shortanswer_id;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public String getCity() {
            return city;
        }

        public String getComment() {
            return comment;
        }

        public String getComment_city() {
            return comment_city;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getComment_user() {
            return comment_user;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getShortanswer_id() {
            return shortanswer_id;
        }
    }

    /**
     * Plain holder that does not extend MBAMulModel; item_id and item_type are strings, so any
     * numeric use must be parsed by the caller.
     */
    public static class CourseEntity {
        /**
         * item_id :
         * item_type :
         * logo :
         * title :
         */

        private String item_id;
        private String item_type;
        private String logo;
        private String title;

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Does not extend MBAMulModel; url and url_recommend are two separate strings set and read
     * independently, with nothing tying one to the other.
     */
    public static class ShareEntity {
        /**
         * desc :
         * logo :
         * title :
         * url :
         * url_recommend :
         */

        private String desc;
        private String logo;
        private String title;
        private String url;
        private String url_recommend;

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_recommend(String url_recommend) {
            this.url_recommend = url_recommend;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_recommend() {
            return url_recommend;
        }
    }
}
