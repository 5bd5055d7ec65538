/*
 * Holds a quiz: a ua_key and a list of questions, each with score, title, style, difficulty and a
 * list of answer choices. Each answer carries a sort number, a right marker, content that can
 * contain HTML and a score. It also carries an isCheck flag that is not among the sample keys, so
 * a per-answer boolean can be kept alongside the received fields. All levels are plain holders,
 * and lists are stored and returned by reference.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class QuestionsModel {

    /**
     * ua_key : 2074
     * questions : [{"question_score":"20","question_title":"<p>第一题：计划管理。<\/p>","question_type":"","question_answers":[{"sort":"1","right":"0","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br><\/p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。<\/p>","score":""},{"sort":"1","right":"1","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br><\/p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。<\/p>","score":""},{"sort":"1","right":"0","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br><\/p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。<\/p>","score":""}],"question_style":"choice","question_id":"312131","question_difficulty":"1"},{"question_score":"20","question_title":"第二题：时间管理。","question_type":"","question_answers":[{"sort":"2","right":"0","content":"A 就是要把80%的精力用在 20%的优先工作上","score":""},{"sort":"2","right":"0","content":"B 一次只做一件事“，只有在开始下一件事之前结束一件事，才能把握自己、掌握自己的命运","score":""},{"sort":"2","right":"1","content":"C 借助计划，选择天天面对的人、事、物，决定近期可以完成的行为，使我们能更好地管理自己的时间。","score":""},{"sort":"2","right":"0","content":"D 非常管理模型 指导时间管理，重要紧不急的活动呢，需要多投入精力。","score":""}],"question_style":"judgement","question_id":"312132","question_difficulty":"1"},{"sort":"3","question_score":"20","question_title":"第三题：预算管理","question_type":"","question_answers":[{"sort":"3","right":"0","content":"A 标准预算额、预计收入和预计毛利等。","score":""},{"sort":"3","right":"0","content":"B 标准预算额、实际收入、实际毛利等。","score":""},{"sort":"3","right":"1","content":"C 预测各种情况下可能的实际水平","score":""},{"sort":"3","right":"0","content":"D 敏感性预算","score":""}],"question_style":"completion","question_id":"312133","question_difficulty":"1"}]
     */

    private String ua_key;
    /**
     * Null until setQuestions runs; the list reference is kept as passed, so edits made through
     * getQuestions change this model's list.
     */
    private List<DataEntity> questions;

    public List<DataEntity> getQuestions() {
        return questions;
    }

    public String getUa_key() {
        return ua_key;
    }

    public void setQuestions(List<DataEntity> questions) {
        this.questions = questions;
    }

    public void setUa_key(String ua_key) {
        this.ua_key = ua_key;
    }

    /**
     * Every field here is a String, including score, id and difficulty whose sample values are
     * numbers, so any total or ordering by them needs parsing.
     */
    public static class DataEntity {
        /**
         * question_score : 20
         * question_title : <p>第一题：计划管理。</p>
         * question_type :
         * question_answers : [{"sort":"1","right":"0","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br></p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。</p>","score":""},{"sort":"1","right":"1","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br></p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。</p>","score":""},{"sort":"1","right":"0","content":"<p><img src=\"https://img.example/file/getphoto/default.jpg\" alt=\"metro.jpg\" data-ratio=\"0.5626127860802932\" data-s=\"300,640\" data-type=\"jpg\" data-w=\"1033\"><br></p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。</p>","score":""}]
         * question_style : choice
         * question_id : 312131
         * question_difficulty : 1
         */

        private String question_score;
        /**
         * The title and answer content can hold HTML markup, as the sample shows paragraph and
         * image tags, so they need an HTML-aware view to display as intended.
         */
        private String question_title;
        /**
         * The sample leaves this empty, so an empty string is a normal value, distinct from null.
         */
        private String question_type;
        /**
         * Null until set; an empty list and a null list are different cases for code that loops
         * over the choices.
         */
        private List<QuestionAnswers> question_answers;
        /**
         * The sample uses words such as choice, judgement and completion here; code that branches
         * on style compares these strings.
         */
        private String question_style;
        /**
         * Text, matching the String type of question_id in QuestionsSubmitModel, so an id can be
         * passed between them without conversion.
         */
        private String question_id;
        private String question_difficulty;

        public String getQuestion_score() {
            return question_score;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public List<QuestionAnswers> getQuestion_answers() {
            return question_answers;
        }

        public String getQuestion_style() {
            return question_style;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_difficulty() {
            return question_difficulty;
        }

        public void setQuestion_score(String question_score) {
            this.question_score = question_score;
        }

        public void setQuestion_title(String question_title) {
            this.question_title = question_title;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public void setQuestion_answers(List<QuestionAnswers> question_answers) {
            this.question_answers = question_answers;
        }

        public void setQuestion_style(String question_style) {
            this.question_style = question_style;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public void setQuestion_difficulty(String question_difficulty) {
            this.question_difficulty = question_difficulty;
        }

        /**
         * sort and right are Integer, so they are null when absent; a comparison like getRight()
         * == 1 unboxes and throws NullPointerException on null, while
         * Integer.valueOf(1).equals(getRight()) returns false instead.
         */
        public static class QuestionAnswers {
            /**
             * sort : 1
             * right : 0
             * content : <p><img src="https://img.example/file/getphoto/default.jpg" alt="metro.jpg" data-ratio="0.5626127860802932" data-s="300,640" data-type="jpg" data-w="1033"><br></p><p>A' 说的没错，我们需要确定“我们应该做什么事情”，“我们应该怎么做这些事情”，“需要多少资源”，“财务收益如何”，“方案风险如何”。</p>
             * score :
             */

            private Integer sort;
            private Integer right;
            private String content;
            /**
             * Text even though sort and right are numbers; the sample gives an empty string.
             */
            private String score;
            /**
             * Not among the sample keys; a primitive boolean, so it starts false and only setCheck
             * changes it.
             */
            private boolean isCheck;

            public String getContent() {
                return content;
            }

            public Integer getRight() {
                return right;
            }

            public String getScore() {
                return score;
            }

            public Integer getSort() {
                return sort;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Overwrites the flag with whatever boolean is passed; there is no toggle, so a caller
             * that flips the choice passes !isCheck().
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setRight(Integer right) {
                this.right = right;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }
        }
    }
}
