package app.face.config;

/**
 * Look of the face scan page the app may set before a verification: a fixed tip in place of the
 * detector's tips, the progress ring's colour after a retry, and whether the notice shows.
 */
public class UiConfig {

    /** Shown instead of the detector's tips when not empty. */
    public static String customTipsText;

    /** "#RRGGBB" for the progress ring after a retry; null keeps its colour. */
    public static String progressGradientColor;

    /**
     * These fields are static, so a value set for one verification stays for the next until
     * changed.
     */
    public static boolean showVerifyNotice = true;
}
