// Stand-in for the one-key login SDK's page-config store (package "core" as its classes import it;
// the SDK is not served). It holds the UiConfig that LoadingManager.init is given for the login
// page (AuthActivity, app.ui.ViewBuilder) and tells a callback once the page is built.
package core;

import app.sso.ui.UiConfig;

public class ConfigStore {

    /** Told when the login page has built its views. */
    public interface Callback {
        void onReady();
    }

    private static volatile ConfigStore instance;

    private UiConfig config;
    private Callback callback;
    private boolean ready;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    public void setConfig(UiConfig config) {
        this.config = config;
    }

    public UiConfig getConfig() {
        return config;
    }

    /** A new page is opening: it is not ready until notifyReady. */
    public void prepare() {
        ready = false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Tells the callback once per prepared page. */
    public void notifyReady() {
        if (ready) {
            return;
        }
        ready = true;
        Callback current = callback;
        if (current != null) {
            current.onReady();
        }
    }
}
