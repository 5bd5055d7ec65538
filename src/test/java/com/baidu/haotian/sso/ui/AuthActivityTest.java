/*
 * Robolectric tests of the SSO login page, opened with a masked number, an operator and a call id
 * as intent extras. setUp initializes the loading manager with a page config and sets the SDK's
 * size-change listener to record each reported code together with its call id. tearDown clears
 * that listener and the config store. The tests check that login works only after the protocol box
 * is ticked, that it reports code 0 and the page then closes when the SDK asks, and that the back
 * key or a missing number reports code 1.
 */
package com.baidu.haotian.sso.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.sso.ui.SdkManager;
import app.sso.ui.UiConfig;
import com.baidu.haotian.sso.LoadingManager;
import com.baidu.haotian.sso.R;
import core.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /**
     * Each entry is {code, callId} exactly as the listener received it.
     */
    private final List<int[]> results = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as WebLoginActivity hands the SDK its page config
        LoadingManager.init(app, new UiConfig.Builder(app, 1).build());
        SdkManager.setSizeChangeListener((code, callId) -> results.add(new int[]{code, callId}));
    }

    @After
    public void tearDown() {
        SdkManager.setSizeChangeListener(null);
        ConfigStore.getInstance().setConfig(null);
    }

    /**
     * Builds the page through setup(), so it is created, started and resumed. The call id 7 is
     * echoed back in every result.
     */
    private AuthActivity open(String fakeNum) {
        Intent intent = new Intent(app, AuthActivity.class)
                .putExtra("fakeNum", fakeNum).putExtra("operator", 1).putExtra("callId", 7);
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    @Test
    public void loginAfterAgreeingHandsBackTheLoginAndTheSdkClosesThePage() {
        AuthActivity page = open("138****0000");
        assertEquals("138****0000", ((TextView) page.findViewById(R.id.ssosdk_number_view)).getText().toString());
        View login = page.findViewById(R.id.ssosdk_login_btn_layout_view);
        // Login stays disabled until the protocol checkbox is ticked.
        assertFalse(login.isEnabled());

        page.findViewById(R.id.ssosdk_protocol_checkbox).performClick();
        assertTrue(login.isEnabled());
        login.performClick();
        assertArrayEquals(new int[]{0, 7}, results.get(0));
        // After one tap the login button is no longer clickable, so a second tap cannot report
        // again.
        assertFalse(login.isClickable());

        // The page does not finish by itself: it closes only after closeAuthPage and once the main
        // looper has run.
        LoadingManager.closeAuthPage();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backOrNoMaskedNumberHandsBackACancel() {
        AuthActivity page = open("138****0000");
        // Releasing the back key reports cancel (code 1) with the same call id.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertArrayEquals(new int[]{1, 7}, results.get(0));

        results.clear();
        // With no masked number, just opening the page reports code 1.
        open(null);
        assertArrayEquals(new int[]{1, 7}, results.get(0));
    }
}
