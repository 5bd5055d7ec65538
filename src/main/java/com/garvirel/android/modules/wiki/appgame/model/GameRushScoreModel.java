/*
 * Holds the score result of one race: several experience amounts, the level, the score, an average
 * time, a right count and the play id. It only stores the values and computes nothing from them.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * Desc :  竞速对战积分Model
 */
public class GameRushScoreModel extends MBAModel {

    /**
     * All numeric fields are Integer rather than int, so each may be null when no value was set.
     * Assigning a getter's result to an int unboxes it and throws NullPointerException on null.
     */
    private Integer score_experience;
    private Integer level;
    private Integer basic_experience;
    private Integer record_experience;
    private Integer score;
    private Integer up_experience;
    private Integer avarage_time;
    /**
     * Integer like the rest, so it may be null; read it as Integer or check it before using it as
     * a count.
     */
    private Integer right;
    private Integer current_experience;
    /**
     * The same field name appears in GameRushStartModel and GameRushQuestionModel.
     */
    private String play_id;

    public Integer getScore_experience() {
        return score_experience;
    }

    public void setScore_experience(Integer score_experience) {
        this.score_experience = score_experience;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getBasic_experience() {
        return basic_experience;
    }

    public void setBasic_experience(Integer basic_experience) {
        this.basic_experience = basic_experience;
    }

    public Integer getRecord_experience() {
        return record_experience;
    }

    public void setRecord_experience(Integer record_experience) {
        this.record_experience = record_experience;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getUp_experience() {
        return up_experience;
    }

    public void setUp_experience(Integer up_experience) {
        this.up_experience = up_experience;
    }

    public Integer getAvarage_time() {
        return avarage_time;
    }

    public void setAvarage_time(Integer avarage_time) {
        this.avarage_time = avarage_time;
    }

    public Integer getRight() {
        return right;
    }

    public void setRight(Integer right) {
        this.right = right;
    }

    public Integer getCurrent_experience() {
        return current_experience;
    }

    public void setCurrent_experience(Integer current_experience) {
        this.current_experience = current_experience;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }
}
