package com.baidu.haotian.sso;

/**
 * The SDK's resource ids, under the R that its classes import; the numbers are pinned in the app's
 * res/values/public.xml.
 */
public final class R {

    /**
     * Animation resource IDs; values must match the app's generated resource table.
     */
    public static final class anim {
        public static final int ssosdk_fade_in = 2130772050;
        public static final int ssosdk_fade_out = 2130772051;
        public static final int ssosdk_pop_in = 2130772052;
        public static final int ssosdk_pop_out = 2130772053;
    }

    /**
     * Drawable resource IDs. The ssosdk and umcsdk entries are not contiguous, so each value must be
     * taken from the generated table rather than counted up by one.
     */
    public static final class drawable {
        public static final int ssosdk_checked = 2131232633;
        public static final int ssosdk_dialog_loading = 2131232634;
        public static final int ssosdk_loading = 2131232635;
        public static final int ssosdk_login_btn_normal = 2131232636;
        public static final int ssosdk_login_btn_press = 2131232637;
        public static final int ssosdk_login_btn_selector = 2131232638;
        public static final int ssosdk_login_btn_unchecked = 2131232639;
        public static final int ssosdk_logo = 2131232640;
        public static final int ssosdk_return_arrow_bg = 2131232641;
        public static final int ssosdk_return_x_bg = 2131232642;
        public static final int ssosdk_unchecked = 2131232643;
        public static final int umcsdk_login_btn_bg = 2131232769;
        public static final int umcsdk_return_bg = 2131232770;
        public static final int umcsdk_uncheck_image = 2131232771;
    }

    /**
     * View IDs are assigned in a static block rather than inline. These values must stay unique and
     * must match the layouts that reference them.
     */
    public static final class id {
        public static final int ssosdk_login_btn_layout_view;
        public static final int ssosdk_nav_page_return;
        public static final int ssosdk_nav_return;
        public static final int ssosdk_nav_title;
        public static final int ssosdk_number_layout;
        public static final int ssosdk_number_view;

        public static final int ssosdk_protocol_checkbox;


        static {
            ssosdk_login_btn_layout_view = 2131298910;
            ssosdk_nav_page_return = 2131298911;
            ssosdk_nav_return = 2131298912;
            ssosdk_nav_title = 2131298913;
            ssosdk_number_layout = 2131298914;
            ssosdk_number_view = 2131298915;

            ssosdk_protocol_checkbox = 2131298916;

        }
    }

    /**
     * String resource IDs. There is one clause text, clause URL and slogan for each of the cm, ct and
     * cu prefixes, and each value must match the generated table.
     */
    public static final class string {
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

    /**
     * Style ID for the sso activity dialog theme.
     */
    public static final class style {
        public static final int sso_activity_dialog = 2131886671;
    }
}
