package com.baidu.haotian.sso;

/**
 * View IDs are assigned in a static block rather than inline. These values must stay unique and
 * must match the layouts that reference them.
 */
public final class R$id {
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
