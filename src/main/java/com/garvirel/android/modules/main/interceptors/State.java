/*
 * Enum with no fields or behavior; callers compare against its two constants.
 */
package com.garvirel.android.modules.main.interceptors;

/**
 * 拦截结果：ACCESS放行，NONE拦下
 */
public enum State {
    ACCESS,
    NONE
}
