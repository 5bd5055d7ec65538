/*
 * Robolectric tests of VerifyTask and VerifyApi using a VerifyStep installed with
 * VerifyApi.getInstance().setPrimary. VerifyApi is a shared singleton and VerifyTask keeps a
 * static pending queue, so tearDown clears both. The first test runs a one-file batch whose upload
 * steps all return false and waits for verifyDevice. The second checks that VerifyApi reports an
 * upload the primary step takes as done. The third checks the order of the queue.
 */
package verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dtf.face.network.APICallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.upload.UploadState;
import app.verify.network.VerifyApi;
import app.verify.network.VerifyStep;

@RunWith(RobolectricTestRunner.class)
public class VerifyTaskTest {

    @After
    public void tearDown() {
        VerifyApi.getInstance().setPrimary(null);
        VerifyTask.clearPending();
    }

    @Test
    public void failedUploadsStillVerifyWithTheRetryFlag() throws Exception {
        // A latch of one, because verifyDevice may be called from another thread, and the test
        // waits up to five seconds for it.
        final CountDownLatch verified = new CountDownLatch(1);
        // A one-element array lets the anonymous step store the map it receives.
        final Map[] sent = new Map[1];
        VerifyApi.getInstance().setPrimary(new VerifyStep() {
            @Override
            public void configure(Context context, Map map) {
            }

            @Override
            public boolean uploadOssFile(Map map, APICallback callback) {
                // Returning false means this step does not take the OSS upload, so that upload
                // counts as failed.
                return false;
            }

            @Override
            public boolean uploadDeviceInfo(Map map, APICallback callback) {
                return false;
            }

            @Override
            public boolean verifyDevice(Map map, APICallback callback) {
                // The map is kept so the test can read the flags the task sent with the verify
                // call.
                sent[0] = map;
                verified.countDown();
                return true;
            }

            @Override
            public boolean initDevice(Map map, APICallback callback) {
                return false;
            }
        });
        // The batch and the test share this state, so the test can read ossErrorRetry after the
        // run.
        UploadState state = new UploadState();
        UploadBatch batch = new UploadBatch("FACE", "biz");
        // One file at index 0 with a one-byte payload.
        batch.addFile(0, "bucket", "p_0.jpeg", new byte[]{1}, null);
        batch.setState(state);
        Map extras = new HashMap();
        // The flag starts as FALSE, so a TRUE value in the sent map can only come from the task.
        extras.put("ossErrorRetry", Boolean.FALSE);

        new VerifyTask().setBatch(batch).bindExtras(extras).start();

        assertTrue(verified.await(5, TimeUnit.SECONDS));
        assertEquals(Boolean.TRUE, sent[0].get("ossErrorRetry"));
        assertTrue(state.ossErrorRetry);
    }

    @Test
    public void aDeviceInfoUploadThatThePrimaryStepTakesIsReportedDone() {
        // a primary step that takes only device-info uploads
        VerifyApi.getInstance().setPrimary((VerifyStep) Proxy.newProxyInstance(VerifyStep.class.getClassLoader(),
                new Class<?>[]{VerifyStep.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? method.getName().equals("uploadDeviceInfo") : null));

        // The step answers true only for uploadDeviceInfo and false for its other boolean methods,
        // so VerifyApi must pass that true through, even with a null callback.
        assertTrue(VerifyApi.getInstance().uploadDeviceInfo(new HashMap(), null));
    }

    @Test
    public void higherPriorityTasksQueueFirst() {
        VerifyTask low = new VerifyTask();
        VerifyTask high = new VerifyTask();
        // Only high's priority is raised, and low keeps its default.
        high.priority = 5;
        VerifyTask.enqueue(low);
        VerifyTask.enqueue(high);

        // high is added second yet sits at index 0, so enqueue sorts by priority, not by arrival.
        assertEquals(high, VerifyTask.pendingTasks.get(0));
    }
}
