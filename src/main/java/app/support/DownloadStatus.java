/*
 * Keeps the flags in a map held in memory, so they are lost when the process restarts; get returns
 * the caller's default for a key never set.
 */
package app.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers, per language file ("type_token"), whether its last download failed.
 */
public class DownloadStatus {

    private static final Map<String, Boolean> FAILED = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys, so both set and get need a non-null key.
     */
    public static void set(String key, boolean failed) {
        FAILED.put(key, failed);
    }

    public static boolean get(String key, boolean defaultValue) {
        Boolean failed = FAILED.get(key);
        return failed == null ? defaultValue : failed;
    }
}
