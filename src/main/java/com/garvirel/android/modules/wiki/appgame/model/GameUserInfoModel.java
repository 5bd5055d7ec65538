/*
 * Holds the user's game profile and caches it in shared preferences. save writes the model's
 * toString form under a fixed preference key. get reads that key back and parses it with
 * MBAJsonUtils.jsonToModel. A round trip therefore needs the toString output to be text that
 * jsonToModel can turn back into this class. Counts and scores are a mix of String and int fields.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;

/**
 * Description : 用户的基本信息，以及角色权限等信息（存储在SharedPreferences中）
 */

public class GameUserInfoModel extends MBAModel {

    private String level;
    private String question_num;
    private String username;
    private String rush_top_score;
    /**
     * An int, so a new instance holds 0 here, whereas the String fields such as level start as
     * null.
     */
    private int role;
    private String title;
    /**
     * current_experience and up_experience are ints, while question counts such as question_num
     * are strings and need parsing before arithmetic.
     */
    private int current_experience;
    private int rush_average_score;
    private int up_experience;
    private String pass_question_num;
    private int rush_average_time;
    private String audit_question_num;
    private String nopass_question_num;

    /**
     * Builds a new object from the stored text on every call. Changes made through its setters
     * stay in memory until that object is passed to save.
     */
    public static GameUserInfoModel get() {
        String spStr = MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GameUserInfoModel model = MBAJsonUtils.jsonToModel(spStr, GameUserInfoModel.class);
        return model;
    }

    /**
     * Overwrites the previously cached value under the same key that get reads. The model must be
     * non-null, since toString is called on it.
     */
    public static void save(GameUserInfoModel model) {
        MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), model.toString());
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRush_top_score() {
        return rush_top_score;
    }

    public void setRush_top_score(String rush_top_score) {
        this.rush_top_score = rush_top_score;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrent_experience() {
        return current_experience;
    }

    public void setCurrent_experience(int current_experience) {
        this.current_experience = current_experience;
    }

    public int getRush_average_score() {
        return rush_average_score;
    }

    public void setRush_average_score(int rush_average_score) {
        this.rush_average_score = rush_average_score;
    }

    public int getUp_experience() {
        return up_experience;
    }

    public void setUp_experience(int up_experience) {
        this.up_experience = up_experience;
    }

    public String getPass_question_num() {
        return pass_question_num;
    }

    public void setPass_question_num(String pass_question_num) {
        this.pass_question_num = pass_question_num;
    }

    public int getRush_average_time() {
        return rush_average_time;
    }

    public void setRush_average_time(int rush_average_time) {
        this.rush_average_time = rush_average_time;
    }

    public String getAudit_question_num() {
        return audit_question_num;
    }

    public void setAudit_question_num(String audit_question_num) {
        this.audit_question_num = audit_question_num;
    }

    public String getNopass_question_num() {
        return nopass_question_num;
    }

    public void setNopass_question_num(String nopass_question_num) {
        this.nopass_question_num = nopass_question_num;
    }
}
