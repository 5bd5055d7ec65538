package app.face.core;

import android.content.Context;

import app.face.session.FaceVerifySession;

/**
 * Hands the face flow the application's context when no session has set one yet.
 */
public class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    /** The running application, as Android's ActivityThread knows it; null outside an app process. */
    public Context getContext() {
        // ActivityThread is not public API, so it is reached by reflection; any failure gives
        // null.
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** True while a verification holds its screen's context. */
    public boolean isSessionActive() {
        // Any session without a context counts as inactive.
        return FaceVerifySession.getInstance().getContext() != null;
    }
}
