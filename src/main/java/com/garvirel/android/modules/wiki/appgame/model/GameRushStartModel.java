/*
 * Holds the values returned when a race starts: a time, play id, energy, life and play detail, all
 * as strings. Any count or duration must be parsed before it can be used in arithmetic.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * Description : 竞速对战：开始对战的Model实体类
 */

public class GameRushStartModel extends MBAModel {

    private String time;
    /**
     * The play_id field name also appears in the question and score models for a race.
     */
    private String play_id;
    private String energy;
    private String life;
    private String play_detail;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getLife() {
        return life;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public String getPlay_detail() {
        return play_detail;
    }

    public void setPlay_detail(String play_detail) {
        this.play_detail = play_detail;
    }
}
