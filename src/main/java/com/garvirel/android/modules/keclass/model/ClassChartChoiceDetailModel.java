/*
 * Holds one choice question as a title plus a list of answer options, and each option is a nested
 * AnswersEntity of four text fields. Nothing is checked or derived, so every getter returns null
 * until its setter runs.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class ClassChartChoiceDetailModel {
    /**
     * answers : [{"answer_num":"","answer_radio":"","content":"","is_right":""}]
     * title :
     */

    private List<AnswersEntity> answers;
    private String title;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getAnswers.
     */
    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike the outer class, each option extends MBAMulModel; all four values, is_right included,
     * are held as text and must be compared with equals.
     */
    public static class AnswersEntity extends MBAMulModel{
        /**
         * answer_num :
         * answer_radio :
         * content :
         * is_right :
         */

        private String answer_num;
        private String answer_radio;
        private String content;
        private String is_right;

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public void setAnswer_radio(String answer_radio) {
            this.answer_radio = answer_radio;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_right(String is_right) {
            this.is_right = is_right;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getAnswer_radio() {
            return answer_radio;
        }

        public String getContent() {
            return content;
        }

        public String getIs_right() {
            return is_right;
        }
    }
}
