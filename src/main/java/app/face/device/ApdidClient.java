package app.face.device;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client of the device-token service the face flow sends along with its requests. The service is
 * not part of this build: tokens are what the flow stored under its keys, the device token stays
 * empty until one is stored under DEVICE_KEY.
 */
public class ApdidClient {

    public static final String DEVICE_KEY = "apdid";
    public static final String INIT_KEY = "initId";
    public static final String VERIFY_KEY = "verifyId";

    /**
     * Concurrent because tokens may be set and read from different threads; the map takes no null
     * key or value.
     */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    /** Stores a token under its key; null removes it. */
    public static void setToken(String key, String token) {
        // A null token would throw in put, so it removes the entry instead.
        if (token == null) {
            TOKENS.remove(key);
        } else {
            TOKENS.put(key, token);
        }
    }

    public static String getToken(String key) {
        return TOKENS.get(key);
    }

    /** Asks the service for a fresh device token: without the service the stored one stays. */
    public static void refresh() {
        // Records only whether a device token exists, never the token itself.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "apdidRefresh", "hasToken", String.valueOf(TOKENS.containsKey(DEVICE_KEY)));
    }

    public static String getApdid() {
        String token = TOKENS.get(DEVICE_KEY);
        // Never null, so callers can send it as it is.
        return token == null ? "" : token;
    }

    public static String fetchToken() {
        // Gives "" while no device token is stored.
        refresh();
        return getApdid();
    }

    /** Reports a point of the flow with its extras to the service's log. */
    public static void report(int point, Map extra) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "apdidReport", "point", String.valueOf(point), "extra", String.valueOf(extra));
    }
}
