/*
 * Keeps one shared cache that maps a class name to an ActivityInterceptor. A lookup that misses
 * asks InterceptorFactory to create an interceptor and stores the result when it is non-null, so
 * later lookups for that name return the same object.
 */
package com.garvirel.android.modules.wiki.manager;

import com.garvirel.android.modules.main.interceptors.ActivityInterceptor;
import com.garvirel.android.modules.main.interceptors.InterceptorFactory;

import java.util.HashMap;
import java.util.Map;

public class MBAInterceptorManager {

    /**
     * The map is static but is assigned in the private constructor, which runs once when the
     * holder class initialises.
     */
    private static Map<String, ActivityInterceptor> maps;

    private MBAInterceptorManager() {
        maps = new HashMap<>();
    }

    public static MBAInterceptorManager getInstance() {
        return MBAInterceptorManagerHolder.INSTANCE;
    }

    /**
     * The holder class idiom creates INSTANCE on the first getInstance call, and JVM class
     * initialisation keeps that creation thread-safe.
     */
    private static class MBAInterceptorManagerHolder {
        private final static MBAInterceptorManager INSTANCE = new MBAInterceptorManager();
    }

    public void addInterceptor(String className, ActivityInterceptor activityInterceptor) {
        // Null is never stored, so a name for which the factory returns null is retried on every
        // lookup. Adding a name that is already present replaces its interceptor.
        if (activityInterceptor == null) {
            return;
        }
        maps.put(className, activityInterceptor);
    }

    public ActivityInterceptor getInterceptor(String className) {
        ActivityInterceptor activityInterceptor = maps.get(className);
        if (activityInterceptor == null) {
            activityInterceptor = InterceptorFactory.start().createIntereptor(className);
            addInterceptor(className,activityInterceptor);
        }
        return activityInterceptor;
    }
}
