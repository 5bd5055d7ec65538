/*
 * Checks the application object under Robolectric. It must register itself as both the app-wide
 * instance and the context manager's application. On a first start the privacy dialog must still
 * be pending and no database session may exist. needLogin must return true until a login flag is
 * stored.
 */
package com.garvirel.android.modules.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvirel.android.modules.main.db.MBADBHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MbaAppTest {

    @Test
    public void onAFirstStartNothingBeyondThePrivacyGateRuns() {
        MbaApp app = (MbaApp) RuntimeEnvironment.getApplication();
        assertSame(app, MbaApp.getMbaApp());
        assertSame(app, MBAContextManager.getInstance().getApplication());
        // the policy is not agreed yet: privacyAgreeAfter (database, HTTP, SDKs) waits for it
        assertTrue(MBAAccountHelper.isNeedPrivacyDialog());
        assertNull(MBADBHelper.getInstance().getDaoSession());
    }

    @Test
    public void needLoginHoldsBackAGuestOnly() {
        // With no stored isLogin flag, needLogin is true; storing the flag as true through
        // MBASPUtil makes it false.
        assertTrue(MbaApp.needLogin());
        MBASPUtil.getInstance().setBooleanValue("isLogin", true);
        assertFalse(MbaApp.needLogin());
    }
}
