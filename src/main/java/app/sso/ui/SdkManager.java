package app.sso.ui;

/**
 * Holds the listener that the login page reports its outcome to: AuthActivity hands it the code
 * (0 login tapped, 1 cancelled) and the call id it was opened with.
 */
public class SdkManager {

    /**
     * volatile so a listener set on one thread is seen on the login page's thread.
     */
    private static volatile OnSizeChangeListener sizeChangeListener;

    public static void setSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    public static OnSizeChangeListener getSizeChangeListener() {
        return sizeChangeListener;
    }
}
