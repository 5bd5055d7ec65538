/*
 * Runs AuthManager's initialization under Robolectric against stored values seeded through
 * SpUtils, then checks the resulting Config state and error message. Config holds static state
 * shared by all tests, so tearDown resets it after each one.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.result.ResultCode;

import config.Config;
import utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Without this reset, the domain list, state and useCache flag left by one test would
        // change the outcome of the next.
        Config.domainList.clear();
        Config.initState.set(Config.stateIdle);
        Config.initErrorMessage = "";
        Config.useCache = true;
    }

    /**
     * initialize must come before startInit, and the helper always calls them in that order.
     */
    private void init(String appId) {
        AuthManager.getInstance().initialize(app, appId);
        AuthManager.getInstance().startInit(1, 0, 0);
    }

    @Test
    public void firstInitAsksTheServiceAndReportsThatItCannotBeReached() {
        init("app-1");
        // After a first init, the app id is stored under this key.
        assertEquals("app-1", SpUtils.getString(app, "cl_jm_e1", ""));
        assertEquals("node1.auth.example", Config.domainList.get(0));
        // The service cannot be reached from the test, so the first init ends failed with
        // REQUEST_FAILED.
        assertEquals(Config.stateFailed, Config.initState.get());
        assertEquals(ResultCode.REQUEST_FAILED.getDetail(), Config.initErrorMessage);
    }

    @Test
    public void storedInitServesFromCacheUnlessRefusedOrWithoutAppId() {
        // These seeded values let init succeed from what is stored, without reaching the service.
        SpUtils.putString(app, "cl_jm_a5", "2.4.5.1");
        SpUtils.putBoolean(app, "cl_jm_f2", true);
        SpUtils.putString(app, "cl_jm_c3", "x");
        SpUtils.putString(app, "cl_jm_e1", "app-1");
        SpUtils.putLong(app, "cl_jm_e9", SystemClock.uptimeMillis());
        SpUtils.putLong(app, "cl_jm_b2", 60);
        init("app-1");
        assertEquals(Config.stateSucceeded, Config.initState.get());

        // Setting this one extra key makes init refuse the stored values with CT_AUTH and turn
        // useCache off.
        SpUtils.putString(app, "cl_jm_a6", "1");
        init("app-1");
        assertEquals(ResultCode.CT_AUTH.getDetail(), Config.initErrorMessage);
        assertFalse(Config.useCache);

        // An empty app id fails with APP_ID_EMPTY.
        init("");
        assertEquals(ResultCode.APP_ID_EMPTY.getDetail(), Config.initErrorMessage);
    }

    @Test
    public void aCacheSavedBeforeARebootIsRefreshed() {
        SpUtils.putString(app, "cl_jm_a5", "2.4.5.1");
        SpUtils.putBoolean(app, "cl_jm_f2", true);
        SpUtils.putString(app, "cl_jm_c3", "x");
        SpUtils.putString(app, "cl_jm_e1", "app-1");
        // This stored uptime is 10,000,000 ms ahead of the current uptime, so init does not use
        // the stored values and, with no reachable service, ends failed.
        SpUtils.putLong(app, "cl_jm_e9", SystemClock.uptimeMillis() + 10_000_000);
        SpUtils.putLong(app, "cl_jm_b2", 60);
        init("app-1");
        assertEquals(Config.stateFailed, Config.initState.get());
    }
}
