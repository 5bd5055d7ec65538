/*
 * Data holder for a study summary: several integer counters, a learning string, and a list of
 * labelled groups of StudyLeaveRecodeModel entries. The int counters read 0 when never set,
 * because that is Java's default for int fields. The list fields are returned as the same
 * reference that was stored, so callers share it.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class StudyLeaveFromModel {

    private int comment;
    private int ketang_material;
    /**
     * Unlike the counters around it, this field is a String and reads as null rather than 0 when
     * unset.
     */
    private String learning;
    private int read;
    private int task;
    private int wiki_audio;
    /**
     * Outer list of labelled groups. Each DataEntity holds its own inner list, so
     * data.get(i).getData() reaches the records of group i.
     */
    private List<DataEntity> data;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getKetang_material() {
        return ketang_material;
    }

    public void setKetang_material(int ketang_material) {
        this.ketang_material = ketang_material;
    }

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getWiki_audio() {
        return wiki_audio;
    }

    public void setWiki_audio(int wiki_audio) {
        this.wiki_audio = wiki_audio;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One labelled group: text is the group's label and data is the records shown under it. Either
     * field may be null if it was never set.
     */
    public static class DataEntity {

        private String text;
        private List<StudyLeaveRecodeModel> data;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<StudyLeaveRecodeModel> getData() {
            return data;
        }

        public void setData(List<StudyLeaveRecodeModel> data) {
            this.data = data;
        }
    }
}
