/*
 * Robolectric tests that drive the face-verify presenter against a real scan fragment inside an
 * activity. setUp attaches the fragment, makes the activity the session context, sends every
 * result code into a list and only then initializes the presenter. The tests check that a failed
 * scan or a validation error reports exactly one code and finishes the activity, that a message
 * box pauses the shared work state until it is answered, and which error codes open a dialog.
 * tearDown destroys the presenter and puts both session singletons back to their starting state.
 */
package app.face.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtf.face.WorkState;
import com.dtf.face.api.IDTUICallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.face.session.FaceVerifySession;
import app.face.session.VerifySession;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyPresenterTest {

    private Activity activity;
    private FaceScanFragment fragment;
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * presenter and results list.
     */
    private final FaceVerifyPresenter presenter = new FaceVerifyPresenter();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = new FaceScanFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FaceVerifySession.getInstance().setContext(activity);
        // Only the main code is recorded; the sub code is dropped.
        FaceVerifySession.getInstance().setVerifyCallback((code, subCode) -> results.add(code));
        presenter.initialize(fragment, activity);
    }

    @After
    public void tearDown() {
        presenter.onDestroy();
        FaceVerifySession.getInstance().reset();
        FaceVerifySession.getInstance().appContext = null;
        // The work state lives in VerifySession, apart from FaceVerifySession. Setting it back to
        // INIT keeps a PAUSE left by one test out of the next.
        VerifySession.getInstance().setWorkState(WorkState.INIT);
    }

    @Test
    public void scanWithoutCameraEndsWithZ1001AndClosesThePage() {
        // bind starts the scan; idling the main looper runs the queued work, so the failure result
        // and the finish have happened before the checks.
        presenter.bind(fragment, activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("Z1001", results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validationErrorWithAnEmptyMessageEndsWithItsCode() {
        // An empty message still ends the flow once with the code it was given and closes the
        // page.
        presenter.createValidateCallback().onError("Z1001", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Z1001]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageBoxPausesTheScanUntilAnswered() {
        final List<String> answers = new ArrayList<>();
        IDTUICallBack.MessageBoxCallBack callBack = new IDTUICallBack.MessageBoxCallBack() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onOK() {
                answers.add("ok");
            }
        };

        // The first box is shown, so the call returns true, and the work state becomes PAUSE.
        assertTrue(presenter.showMessageBox("title", "message", "retry", null, "Z1005", callBack));
        assertEquals(WorkState.PAUSE, VerifySession.getInstance().getWorkState());
        // one box at a time
        assertFalse(presenter.showMessageBox("other", "message", "ok", null, "Z1005", null));

        // Clicking "retry", the first button label, answers onOK exactly once and returns the work
        // state to INIT.
        findText(fragment.getView(), "retry").performClick();

        assertEquals(1, answers.size());
        assertEquals("ok", answers.get(0));
        assertEquals(WorkState.INIT, VerifySession.getInstance().getWorkState());
    }

    @Test
    public void errorCodesPickTheirDialogOthersNone() {
        // An unlisted code opens nothing and returns false.
        assertFalse(presenter.showErrorDialog("Z9999", null));
        assertFalse(fragment.hasShowMessageBox());

        // The lower-case code "z1025" still opens a box, so this lookup accepts it as written.
        assertTrue(presenter.showErrorDialog("z1025", null));
        assertTrue(fragment.hasShowMessageBox());
    }

    /**
     * Depth-first search that tests the view itself before its children, in child-index order, and
     * returns the first TextView whose text equals the given text exactly, or null. Buttons extend
     * TextView, so they are found by their label too, and contentEquals also matches styled
     * CharSequence text.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
