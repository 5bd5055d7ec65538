/*
 * Holds one course tied to a job ability: ids, titles, two logos, an assessment score with its
 * tags, and a nested teacher whose only field is a name. Values pass through getters and setters
 * unchanged, and TeacherEntity is static so it can be created without an outer instance.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

/**
 * A course that trains a job ability, with the score of its assessment.
 */
public class JobAbilityCourseModel {

    private String cid;
    private String type;
    private String title;
    private String logo;
    private String square_logo;
    /**
     * The score stays a string; turning it into a number, and handling an empty or non-numeric
     * value, is left to the reader.
     */
    private String assessment_score;
    /**
     * The list is assigned as given, so the caller's list and getAssessment_tags share one
     * reference; it is null until set.
     */
    private List<String> assessment_tags;
    /**
     * Null until setTeacher runs, so reading the name needs a null check first.
     */
    private TeacherEntity teacher;

    public String getCid() {
        return cid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public String getAssessment_score() {
        return assessment_score;
    }

    public List<String> getAssessment_tags() {
        return assessment_tags;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
    }

    public void setAssessment_score(String assessment_score) {
        this.assessment_score = assessment_score;
    }

    public void setAssessment_tags(List<String> assessment_tags) {
        this.assessment_tags = assessment_tags;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public static class TeacherEntity {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
