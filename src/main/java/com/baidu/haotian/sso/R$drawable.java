package com.baidu.haotian.sso;

/**
 * Drawable resource IDs. The ssosdk and umcsdk entries are not contiguous, so each value must be
 * taken from the generated table rather than counted up by one.
 */
public final class R$drawable {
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
