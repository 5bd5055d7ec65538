/*
 * Holds six notice settings as strings with plain getters and setters; study_plan and wiki_audio
 * each have a matching receivetime field, while ke_course and ke_distribution have none.
 */
package com.garvirel.passport.model;

public class NoticeSwitchModle {
    /**
     * Every value is a String and unset fields read as null; nothing here parses or checks them,
     * so any comparison is left to callers.
     */
    private String ke_course;
    private String ke_distribution;
    private String study_plan;
    /**
     * Set independently of study_plan; changing one does not touch the other.
     */
    private String study_plan_receivetime;
    private String wiki_audio;
    private String wiki_audio_receivetime;

    public String getKe_course() {
        return ke_course;
    }

    public String getKe_distribution() {
        return ke_distribution;
    }

    public String getStudy_plan() {
        return study_plan;
    }

    public String getStudy_plan_receivetime() {
        return study_plan_receivetime;
    }

    public String getWiki_audio() {
        return wiki_audio;
    }

    public String getWiki_audio_receivetime() {
        return wiki_audio_receivetime;
    }

    public void setKe_course(String ke_course) {
        this.ke_course = ke_course;
    }

    public void setKe_distribution(String ke_distribution) {
        this.ke_distribution = ke_distribution;
    }

    public void setStudy_plan(String study_plan) {
        this.study_plan = study_plan;
    }

    public void setStudy_plan_receivetime(String study_plan_receivetime) {
        this.study_plan_receivetime = study_plan_receivetime;
    }

    public void setWiki_audio(String wiki_audio) {
        this.wiki_audio = wiki_audio;
    }

    public void setWiki_audio_receivetime(String wiki_audio_receivetime) {
        this.wiki_audio_receivetime = wiki_audio_receivetime;
    }
}
