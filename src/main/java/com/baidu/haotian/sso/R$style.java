package com.baidu.haotian.sso;

/**
 * Style ID for the sso activity dialog theme.
 */
public final class R$style {
    public static final int sso_activity_dialog = 2131886671;

}
