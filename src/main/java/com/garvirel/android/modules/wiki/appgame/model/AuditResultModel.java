/*
 * Holds the audit outcome for one question: its id, a list of individual audit records and two
 * whole-number ratios. Each record stores a user, a reason, a comment and a creation time, all as
 * strings, so any ordering by time or numeric use needs parsing by the caller. The class only
 * stores values and checks nothing.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

public class AuditResultModel extends MBAModel {

    private String question_id;
    private List<AuditsBean> audits;

    /**
     * Both ratios are plain ints, so a new instance starts at 0 for each; nothing here keeps them
     * in a range or makes them add up to a total.
     */
    private int passRatio;
    private int nopassRatio;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<AuditsBean> getAudits() {
        return audits;
    }

    public void setAudits(List<AuditsBean> audits) {
        this.audits = audits;
    }

    public int getPassRatio() {
        return passRatio;
    }

    public void setPassRatio(int passRatio) {
        this.passRatio = passRatio;
    }

    public int getNopassRatio() {
        return nopassRatio;
    }

    public void setNopassRatio(int nopassRatio) {
        this.nopassRatio = nopassRatio;
    }

    public static class AuditsBean {

        private String user;
        private String reason;
        private String comment;
        /**
         * Kept as text with no parsing here, so comparing two records by time needs the caller to
         * parse this field.
         */
        private String createtime;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
