/*
 * Groups string constants holding client app package names, together with a ClientType annotation
 * that keeps no members and is discarded after compilation.
 */
package com.garvirel.framework.app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Client {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClientType{}

    public static final String TIM = "";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WE_CHAT = "com.tencent.mm";
    public static final String ALIPAY = "com.tencent.mm";


}
