package com.garvirel.framework.utils;

/**
 * Creates objects by class name (BeanContext's beans).
 */
public class MBAGenericsUtils {

    /** A new instance of the named class by its no-argument constructor; null when there is none. */
    public static Object newInstance(String className) {
        try {
            // Any failure, including a missing class or no no-argument constructor, is logged and
            // gives null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MBALog.e(e.toString());
            return null;
        }
    }
}
