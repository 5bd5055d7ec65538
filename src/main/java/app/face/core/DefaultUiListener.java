package app.face.core;

import com.dtf.face.api.IDTUIListener;

/**
 * The UI listener used when the app sets none: the screens keep their own texts and images.
 */
public class DefaultUiListener implements IDTUIListener {

    /**
     * Each alert text is handed back unchanged.
     */
    @Override
    public String onAlertTitle(String title) {
        return title;
    }

    @Override
    public String onAlertMessage(String message) {
        return message;
    }

    @Override
    public String onAlertCancelButton(String text) {
        return text;
    }

    @Override
    public String onAlertOKButton(String text) {
        return text;
    }

    @Override
    public boolean onIsPageScanCloseImageLeft() {
        // true puts the close image on the left.
        return true;
    }

    @Override
    public int onPageScanCloseImage() {
        // 0 names no drawable, so the page keeps its own close image.
        return 0;
    }
}
