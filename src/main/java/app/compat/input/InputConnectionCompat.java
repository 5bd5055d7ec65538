/*
 * Wraps an InputConnection so that rich content committed by an input method reaches a listener
 * first, as an InputContentInfoCompat. All three arguments must be non-null. The listener gets the
 * first claim, and the wrapped connection handles any content it declines.
 */
package app.compat.input;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public abstract class InputConnectionCompat {

    public static InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo, final OnCommitContentListener onCommitContentListener) {
        androidx.core.util.Preconditions.checkNotNull(inputConnection, "inputConnection must be non-null");
        androidx.core.util.Preconditions.checkNotNull(editorInfo, "editorInfo must be non-null");
        androidx.core.util.Preconditions.checkNotNull(onCommitContentListener, "onCommitContentListener must be non-null");
        return new InputConnectionWrapper(inputConnection, false) {
            @Override
            public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
                // If the listener returns true the call stops there. If it returns false, the same
                // content, flags and bundle go on to the wrapped connection.
                return onCommitContentListener.onCommitContent(InputContentInfoCompat.wrap(inputContentInfo), flags, bundle) || super.commitContent(inputContentInfo, flags, bundle);
            }
        };
    }

    public interface OnCommitContentListener {
        public boolean onCommitContent(InputContentInfoCompat inputContentCompat, int flags, Bundle bundle);
    }
}
