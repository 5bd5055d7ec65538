/*
 * Holds the result passed to the callback of GameService.action_rushSubmit: counters right, score
 * and life, the isright flag, the continue_right pair and a play_detail string. Every numeric and
 * flag field is boxed, so a field that was never set stays null and callers must check it before
 * unboxing.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

public class RushSubmitResultModel extends MBAModel {


    /**
     * right : 46
     * score : 14
     * life : 1
     * isright : true
     * continue_right_num : 2
     * continue_right_score : 4
     * play_detail : a b c d
     */

    private Integer right;
    private Integer score;
    private Integer life;
    private Boolean isright;
    /**
     * continue_right_num and continue_right_score are two separate values; the sample above pairs
     * 2 with 4.
     */
    private Integer continue_right_num;
    private Integer continue_right_score;
    /**
     * Shares its name with the play_detail argument that action_rushSubmit sends; the sample above
     * shows space-separated letters.
     */
    private String play_detail;

    public Integer getRight() {
        return right;
    }

    public void setRight(Integer right) {
        this.right = right;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getLife() {
        return life;
    }

    public void setLife(Integer life) {
        this.life = life;
    }

    public Boolean getIsright() {
        return isright;
    }

    public void setIsright(Boolean isright) {
        this.isright = isright;
    }

    public Integer getContinue_right_num() {
        return continue_right_num;
    }

    public void setContinue_right_num(Integer continue_right_num) {
        this.continue_right_num = continue_right_num;
    }

    public Integer getContinue_right_score() {
        return continue_right_score;
    }

    public void setContinue_right_score(Integer continue_right_score) {
        this.continue_right_score = continue_right_score;
    }

    public String getPlay_detail() {
        return play_detail;
    }

    public void setPlay_detail(String play_detail) {
        this.play_detail = play_detail;
    }
}
