/*
 * Wraps a platform InputContentInfo behind a small private interface that forwards the content
 * URI, description, link URI and permission request to it. The constructor is private, so wrap is
 * the only way to build one. unwrap hands back the same platform object that was passed in.
 */
package app.compat.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    private final InputContentInfoImpl impl;

    private static final class InputContentInfoCompatImpl implements InputContentInfoImpl {
        final InputContentInfo contentInfo;

        @Override
        public ClipDescription getDescription() {
            return this.contentInfo.getDescription();
        }

        @Override
        public Uri getContentUri() {
            return this.contentInfo.getContentUri();
        }

        @Override
        public Uri getLinkUri() {
            return this.contentInfo.getLinkUri();
        }

        @Override
        public Object getInfo() {
            return this.contentInfo;
        }

        @Override
        public void requestPermission() {
            this.contentInfo.requestPermission();
        }

        /**
         * The cast happens at construction, so an argument that is not an InputContentInfo fails
         * here with ClassCastException rather than on first use.
         */
        InputContentInfoCompatImpl(Object obj) {
            this.contentInfo = (InputContentInfo) obj;
        }
    }

    private InputContentInfoCompat(InputContentInfoImpl inputContentInfoImpl) {
        this.impl = inputContentInfoImpl;
    }

    public static InputContentInfoCompat wrap(Object obj) {
        // A null platform object yields null rather than an empty wrapper, so callers receive null
        // back.
        if (obj == null) {
            return null;
        }
        return new InputContentInfoCompat(new InputContentInfoCompatImpl(obj));
    }

    public Uri getContentUri() {
        return this.impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return this.impl.getDescription();
    }

    public Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    public void requestPermission() {
        this.impl.requestPermission();
    }

    /**
     * Returns the original platform object, typed as Object.
     */
    public Object unwrap() {
        return this.impl.getInfo();
    }

    private interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInfo();

        Uri getLinkUri();

        void requestPermission();
    }
}
