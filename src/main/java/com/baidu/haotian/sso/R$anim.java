package com.baidu.haotian.sso;

/**
 * Animation resource IDs; values must match the app's generated resource table.
 */
public final class R$anim {
    public static final int ssosdk_fade_in = 2130772050;
    public static final int ssosdk_fade_out = 2130772051;
    public static final int ssosdk_pop_in = 2130772052;
    public static final int ssosdk_pop_out = 2130772053;

}
