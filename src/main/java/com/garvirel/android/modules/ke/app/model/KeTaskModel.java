/*
 * Groups one course task item's details (ids, type, title, progress, class time, answer count)
 * with the list of its questions, plus two UI-state flags. Every member is a plain getter or
 * setter with no checks, so keeping these values consistent with each other is left to the
 * callers.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

public class KeTaskModel {

    private String cid;
    private String item_id;
    private String item_type;
    private String title;
    private String progress;
    private String classtime;
    /**
     * Kept separately from the task list; nothing here updates it when the list changes or ties it
     * to that list's size.
     */
    private int answer_count;


    /**
     * Null until setTask is called, because the field has no initializer, so readers should check
     * for null before iterating.
     */
    private List<KeTaskQuestionModel> task;

    private boolean isExpand;        //是否展开
    private boolean isAnswer;        //是否已经回答
    /**
     * The accessors drop the "is" prefix for setters (setExpand, setAnswer) while the getters keep
     * the field names.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getClasstime() {
        return classtime;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public List<KeTaskQuestionModel> getTask() {
        return task;
    }

    public void setTask(List<KeTaskQuestionModel> task) {
        this.task = task;
    }
}
