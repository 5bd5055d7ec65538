package com.baidu.haotian.sso;

/**
 * String resource IDs. There is one clause text, clause URL and slogan for each of the cm, ct and
 * cu prefixes, and each value must match the generated table.
 */
public final class R$string {
    public static final int ssosdk_cm_clause_text;
    public static final int ssosdk_cm_clause_url;
    public static final int ssosdk_cmcc_slogan;
    public static final int ssosdk_ct_clause_text;
    public static final int ssosdk_ct_clause_url;
    public static final int ssosdk_ctcc_slogan;
    public static final int ssosdk_cu_clause_text;
    public static final int ssosdk_cu_clause_url;
    public static final int ssosdk_cucc_slogan;
    public static final int ssosdk_logbtn_txt;
    public static final int ssosdk_nav_title;
    public static final int ssosdk_privacy;
    public static final int ssosdk_service_nat_title;

    static {
        ssosdk_cm_clause_text = 2131821338;
        ssosdk_cm_clause_url = 2131821339;
        ssosdk_cmcc_slogan = 2131821340;
        ssosdk_ct_clause_text = 2131821341;
        ssosdk_ct_clause_url = 2131821342;
        ssosdk_ctcc_slogan = 2131821343;
        ssosdk_cu_clause_text = 2131821344;
        ssosdk_cu_clause_url = 2131821345;
        ssosdk_cucc_slogan = 2131821346;
        ssosdk_logbtn_txt = 2131821347;
        ssosdk_nav_title = 2131821348;
        ssosdk_privacy = 2131821349;
        ssosdk_service_nat_title = 2131821350;
    }

}
