/*
 * MainService is looked up from BeanContext and asked for the server's APK version info while no
 * server can answer. Whichever callback fires is recorded, and exactly one answer, a failure, is
 * expected.
 */
package com.garvirel.android.modules.main.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvirel.android.modules.main.app.model.ApkVersionInfo;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainServiceImplTest {

    @Test
    public void theUpdateCheckReportsAFailureWhenNoServerAnswers() throws Exception {
        List<String> answers = new ArrayList<>();
        BeanContext.getBean(MainService.class).getServerApkVersionInfo(new MBAUICallback<ApkVersionInfo>() {
            @Override
            public void onSuccess(Boolean isCache, ApkVersionInfo info) {
                answers.add("version " + info.getAndroid());
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add("failure");
            }
        });
        // The answer may arrive asynchronously and be posted to the main looper. The loop
        // therefore sleeps 20 ms and drains the looper each round, and 100 rounds give roughly a
        // two second ceiling. It stops as soon as any answer is recorded.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        assertEquals("failure", answers.get(0));
    }
}
