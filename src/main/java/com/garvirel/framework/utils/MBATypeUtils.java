/*
 * Forwards object-to-type conversion to fastjson's TypeUtils.castToJavaBean.
 */
package com.garvirel.framework.utils;

import com.alibaba.fastjson.util.TypeUtils;

/**
 * 类型转换工具类
 */
public class MBATypeUtils {
    public static <T> T castToJavaBean(Object obj, Class<T> clazz) {
        return TypeUtils.castToJavaBean(obj, clazz);
    }
}
