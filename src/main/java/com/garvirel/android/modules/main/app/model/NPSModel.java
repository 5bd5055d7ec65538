/*
 * Groups the text of one survey prompt in public String fields with no accessors, so any code can
 * read or overwrite them directly, and every field starts as null.
 */
package com.garvirel.android.modules.main.app.model;

public class NPSModel {
    public String nps_id;
    public String nps_high_question;
    public String nps_high_score_tip;
    public String nps_low_score_tip;
    public String nps_state;
    public String nps_notyet_show;
    public String nps_tag;
    public String nps_title;
    public String nps_low_question;
    public String nps_already_show;
    public String nps_frompage;
    public String nps_create_time;
}
