/*
 * Robolectric tests that attach the loading fragment and the suitability fragment to a fresh
 * activity, click their buttons and check which callbacks fire and in what order. Every callback
 * appends a short name to one shared event list, so each test checks the whole sequence at once.
 * show() makes the activity the session context before it adds the fragment. tearDown clears the
 * session singleton so no activity carries over into the next test.
 */
package app.face.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.verify.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.face.session.FaceVerifySession;

@RunWith(RobolectricTestRunner.class)
public class FaceFragmentsTest {

    /**
     * Holds callback names in firing order; each test compares its List.toString form, such as
     * "[back, close]", with a literal string.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * One close callback shared by both tests; back and close record different names, so the
     * expected list shows which button reached which method.
     */
    private final IDTFragment.ICloseCallBack closeCallBack = new IDTFragment.ICloseCallBack() {
        @Override
        public void onBack() {
            events.add("back");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    /**
     * The session is a singleton that outlives each test, so its state and the activity it holds
     * as appContext are cleared after every test.
     */
    @After
    public void tearDown() {
        FaceVerifySession.getInstance().reset();
        FaceVerifySession.getInstance().appContext = null;
    }

    /**
     * Builds a created, started and resumed activity and makes it the session context. commitNow
     * then attaches the fragment at once, so getView already returns its view; a plain commit
     * would run later.
     */
    private View show(Fragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceVerifySession.getInstance().setContext(activity);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void loadingPageClosesAndAnswersItsMessageBox() {
        LoadingFragment fragment = new LoadingFragment();
        View root = show(fragment);
        fragment.setCloseCallBack(closeCallBack);
        fragment.showMessageBox("title", "message", "ok", "cancel", "Z1008", new IDTLoadingFragment.IMessageBoxCB() {
            @Override
            public void onOK() {
                events.add("ok");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });

        // The order back, close, cancel must be kept in this exact sequence, because the assertion
        // compares the whole list.
        root.findViewById(R.id.title_back).performClick();
        root.findViewById(R.id.title_close).performClick();
        // The box's negative button is found by its label "cancel"; the list shows that it reached
        // onCancel and not onOK.
        FaceVerifyPresenterTest.findText(root, "cancel").performClick();

        assertEquals("[back, close, cancel]", events.toString());
        // Once the box has been answered, the loading spinner view is expected to be invisible
        // rather than gone.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iOSLoadingView).getVisibility());
    }

    @Test
    public void suitablePageSwitchesSpokenTipsAndExits() {
        SuitableFragment fragment = new SuitableFragment();
        View root = show(fragment);
        fragment.setCloseCallBack(closeCallBack);
        fragment.setDTCallBack(new IDTFragment.IDTCallBack() {
            @Override
            public void onElderAudioSwitch(boolean enabled) {
                events.add("audio " + enabled);
            }
        });

        // Two clicks toggle spoken tips: the first reports false and the second true, so the
        // switch starts enabled.
        root.findViewById(R.id.btn_toyger_audio).performClick();
        root.findViewById(R.id.btn_toyger_audio).performClick();
        // The exit button reports through the close callback, so it appears as "close" in the
        // list.
        root.findViewById(R.id.btn_exit).performClick();

        assertEquals("[audio false, audio true, close]", events.toString());
    }
}
