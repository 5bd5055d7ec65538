// Stand-in for the carrier one-click login SDK's string checks (package "utils" as app.auth imports
// it; the SDK is not served).
package utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
