/*
 * Robolectric tests for the class-group screens. Each test opens its screen through the router
 * with `open`. It replaces `KeService` with a lambda that records each call by name or arguments
 * and may answer the call's callback. It then drives the views and checks the recorded calls and
 * the screen's state. `open` polls for the started intent and builds the activity created only.
 * `later` holds an answer back until the main looper is idled, so each `ContentScreens.idle()`
 * call decides when a posted answer lands.
 */
package com.garvirel.android.modules.keclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.keclass.controller.ClassApplyActivity;
import com.garvirel.android.modules.keclass.controller.ClassCreateActivity;
import com.garvirel.android.modules.keclass.controller.ClassHomeActivity;
import com.garvirel.android.modules.keclass.controller.ClassIntroduceActivity;
import com.garvirel.android.modules.keclass.controller.ClassSearchMemberActivity;
import com.garvirel.android.modules.keclass.model.ApplyModel;
import com.garvirel.android.modules.keclass.model.ClassApplyModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Class groups: creating a class, and a manager answering the requests to join. */
@RunWith(RobolectricTestRunner.class)
public class KeclassScreensTest {

    @After
    public void tearDown() {
        // Runs after every test so that what one test set up through `ContentScreens` does not
        // carry into the next.
        ContentScreens.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClassIsCreatedOnceItsRequiredFieldsAreFilled() throws Exception {
        // Each `createClass` argument array is kept whole, so the assertions can check which value
        // sits at which position.
        List<Object[]> calls = new ArrayList<>();
        // The answer comes inside the call itself: argument 6 is the callback and gets a success
        // with an empty object. Every method returns null.
        ContentScreens.serve(KeService.class, (proxy, method, args) -> {
            if (method.getName().equals("createClass")) {
                calls.add(args);
                ((MBAUICallback<JSONObject>) args[6]).onSuccess(true, new JSONObject());
            }
            return null;
        });
        ClassCreateActivity screen = open("/keclass/create", ClassCreateActivity.class, null);
        TextView submit = screen.findViewById(R.id.tv_submit);

        ((EditText) screen.findViewById(R.id.et_class_name)).setText("Class A");
        ((EditText) screen.findViewById(R.id.et_organization_name)).setText("Org");
        ((EditText) screen.findViewById(R.id.et_associups_name)).setText("Lee");
        // Three of the four fields are filled and the mobile is still empty, so submit must stay
        // disabled; filling the mobile is what enables it.
        assertFalse(submit.isEnabled());
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13800000000");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Runs the main-thread work queued by the click before anything is asserted.
        ContentScreens.idle();

        assertEquals(1, calls.size());
        // The service takes name, contact, mobile, then organization, which is not the order the
        // fields are filled on screen.
        assertEquals("Class A", calls.get(0)[0]);
        assertEquals("Lee", calls.get(0)[1]);
        assertEquals("13800000000", calls.get(0)[2]);
        assertEquals("Org", calls.get(0)[3]);
        // A successful answer is what finishes the create screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Opens the route's screen as the app does, with the given parameters (or none), created only: on
     * resume, the base screen's mini player reads a preference under a hidden key ("") that a value of
     * another type shares, which throws.
     */
    private static <T extends Activity> T open(String path, Class<T> screen, Map<String, Object> params) throws InterruptedException {
        Application app = ContentScreens.start();
        MBARouterManager.getInstance().open(path, params);
        Intent intent = null;
        // The router starts the screen off the calling path, so this polls up to 100 times at 20
        // ms each, about two seconds. If no activity starts, `intent` stays null and the next line
        // throws a `NullPointerException`.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ContentScreens.idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).create().get();
    }

    /** The services answer later on the main thread, as the network does. */
    private static void later(Runnable answer) {
        // Posting to the main looper keeps the answer out of the service call, so it runs only
        // when the looper is idled.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aManagerLetsAMemberInAndTheListReloads() throws Exception {
        List<String> calls = new ArrayList<>();
        ApplyModel apply = new ApplyModel();
        apply.setUser_id("u7");
        ContentScreens.serve(KeService.class, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("getJoinApplyList")) {
                ClassApplyModel list = new ClassApplyModel();
                list.setCount("1");
                list.setList(new ArrayList<>(Collections.singletonList(apply)));
                // Argument 1 is the list callback. The list has one request from user u7 and a
                // count of 1.
                later(() -> ((MBAUICallback<ClassApplyModel>) args[1]).onSuccess(true, list));
            } else if (method.getName().equals("passJoinApply")) {
                // Fails the test from inside the stub unless the pass names the listed request's
                // user.
                assertEquals("u7", args[1]);
                later(() -> ((MBAUICallback<JSONObject>) args[3]).onSuccess(true, new JSONObject()));
            }
            return null;
        });
        ClassApplyActivity screen = open("/keclass/apply", ClassApplyActivity.class, null);
        // Runs the posted list answer. With one request, the no-data layout must be hidden.
        ContentScreens.idle();
        assertEquals(View.GONE, screen.findViewById(R.id.bid_layout_common_no_data).getVisibility());

        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Without an exact measure and layout the `RecyclerView` creates no child rows, and
        // `getChildAt` would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        // the count heading, then the request
        rows.getChildAt(1).findViewById(R.id.tv_agree).performClick();
        // Runs the pass answer and the reload it starts, whose own answer is posted and run in the
        // same idle.
        ContentScreens.idle();
        screen.onBackPressed();

        // One load on open, one pass, and exactly one reload after it.
        assertEquals(Arrays.asList("getJoinApplyList", "passJoinApply", "getJoinApplyList"), calls);
        // Leaving after a pass is expected to report result code 10 to the caller.
        assertEquals(10, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aMomentCreatedElsewhereReloadsTheClassHomesMomentsTillItCloses() throws Exception {
        List<String> calls = new ArrayList<>();
        ContentScreens.serve(KeService.class, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
        ClassHomeActivity screen = open("/keclass/home", ClassHomeActivity.class, null);
        // Drops the calls made while the screen was created, so only the event's effect is
        // counted.
        calls.clear();

        EventBus.getDefault().post(new ClassHomeActivity.EventBusType(true));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);

        // The event causes exactly one `noticeList` call, and destroying the screen unregisters
        // it, so later events reach nothing.
        assertEquals(Collections.singletonList("noticeList"), calls);
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void theShareIconWaitsForTheClassInfo() throws Exception {
        // No call ever answers, so the class info never arrives.
        ContentScreens.serve(KeService.class, (proxy, method, args) -> null);
        ClassIntroduceActivity screen = open("/keclass/introduce", ClassIntroduceActivity.class, null);

        screen.findViewById(R.id.iv_share).performClick();

        // Without class info the share tap opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGroupsMemberListTakesTheKeyboardsSearchWithoutClosing() throws Exception {
        // the screen's kind is handed on under a hidden key ("")
        ClassSearchMemberActivity screen = open("/keclass/searchmember", ClassSearchMemberActivity.class,
                Collections.<String, Object>singletonMap("", ClassSearchMemberActivity.TYPE_GROUP_MEMBER));
        EditText search = screen.findViewById(R.id.et_content);
        search.setText("Bob");

        // Sends the keyboard's search action with "Bob" typed in.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertFalse(screen.isFinishing());
    }
}
