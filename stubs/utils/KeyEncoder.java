// Stand-in for the carrier one-click login SDK's key encoding (package "utils" as app.auth imports
// it; the SDK is not served): the stored names of its config keys, URL-safe Base64 of the key.
package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class KeyEncoder {

    private KeyEncoder() {
    }

    public static String encode(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
