package app.face.ui;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.api.IDTFragment;

/**
 * The face scan page's presenter as its activity drives it: set up with the page's fragment,
 * bound once the page is shown, then the activity's lifecycle.
 */
public interface FaceLifecycle {

    /**
     * Called first, with the page's fragment.
     */
    void initialize(IDTFragment fragment, Activity activity);

    /**
     * Called once the page is shown, after initialize.
     */
    void bind(IDTFragment fragment, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** @return true when the press was handled */
    boolean onBackPressed();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
