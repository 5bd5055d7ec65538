package com.garvirel.android.wiki.util;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Updating the article pages' resources: a file that can't be fetched ends this update, to be tried again later. */
@RunWith(RobolectricTestRunner.class)
public class ResUpgradeUtilTest {

    @Test
    public void aFileThatCannotBeFetchedEndsTheUpdate() throws Exception {
        ResUpgradeUtil util = ResUpgradeUtil.getInstance();
        util.upgradeRes(1, 2, RuntimeEnvironment.getApplication());

        FutureTask<String> download = new FutureTask<>(
                () -> util.new ResFileDownloadTask().doInBackground("http://localhost:9/common/jquery/jquery.js"));
        Thread worker = new Thread(download);
        worker.setDaemon(true);
        worker.start();
        assertNull(download.get(30, TimeUnit.SECONDS));
    }
}
