package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.WikiScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The management assessment report (/managementassessment/createreport), from which the assessment is taken again. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentReportTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    @Test
    public void aClosedReportDoesNotSendTheAnswersOfALaterAssessment() throws Exception {
        ContentScreens.start();
        List<String> submitted = new ArrayList<>();
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("submitAnswer")) {
                submitted.add((String) args[0]);
            }
            return null;
        });
        // created only: on resume the base screen's mini player reads a hidden preference key ("") that a number shares
        ActivityController<ManagementAssessmentReportActivity> report = WikiScreens.<ManagementAssessmentReportActivity>route(
                "/managementassessment/createreport", Collections.<String, Object>emptyMap()).create();
        report.destroy();

        // the question pop of a later assessment, closed while its report is made, tells the report screen
        EventBus.getDefault().post(new ManagementAssessmentReportActivity.EventBusType("k2"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(0, submitted.size());
    }
}
