/*
 * Drives the face-scan screen inside the verification flow. The layout is inflated once into
 * rootView, and every lookup goes through findChildView, which returns null until inflation has
 * succeeded, so each step checks for null. The flow calls the IDTFragment methods in turn: camera
 * preview begin and end, camera size changes that resize the scan frame, tip updates, countdown
 * progress, the color steps of the photinus phase, alert boxes, and verify begin and end, which
 * toggle the loading page and the close button. Colors and icons come from
 * CustomUiConfigResolver.faceConfig and the static UiConfig fields, and text hooks come from the
 * FaceVerifySession listener.
 */
package app.face.ui;

import app.support.CustomUiConfigResolver;
import app.support.MultiLangUtils;
import app.support.ResourceHelper;
import app.face.config.UiConfig;
import app.face.session.FaceVerifySession;
import app.device.DeviceUtils;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTUICallBack;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.overlay.CommAlertOverlay;
import com.dtf.face.ui.widget.CircleHoleView;
import com.dtf.face.ui.widget.RoundProgressBar;
import com.dtf.face.verify.R;

public class FaceScanFragment extends Fragment implements IDTFragment {
    /**
     * Inflated layout, kept across onCreateView calls so the same view tree and its state are
     * reused; it stays null if inflation threw.
     */
    public View rootView;
    // Share of the available screen size taken by the scan frame.
    public double scanRatio = 0.66f;
    /**
     * Called by the close button's click handler, which reads this field at click time, so a
     * callback set after setupCloseButton still takes effect.
     */
    public IDTFragment.ICloseCallBack closeCallBack;
    public IDTFragment.IDTCallBack dtCallBack;

    public CommAlertOverlay getMessageBoxOverlay() {
        return (CommAlertOverlay) findChildView(R.id.message_box_overlay);
    }

    public RoundProgressBar getScanProgress() {
        return (RoundProgressBar) findChildView(R.id.scan_progress);
    }

    /**
     * Undoes showLoadingPage: hides the page and re-enables the close button that showLoadingPage
     * disabled.
     */
    public void hideLoadingPage() {
        LinearLayout loadingPage = (LinearLayout) findChildView(R.id.toyger_face_eye_loading_page);
        if (loadingPage != null) {
            loadingPage.setVisibility(View.GONE);
        }
        View closeBtn = getCloseButton();
        if (closeBtn != null) {
            closeBtn.setEnabled(true);
        }
    }

    public void showLoadingPage() {
        LinearLayout loadingPage = (LinearLayout) findChildView(R.id.toyger_face_eye_loading_page);
        if (loadingPage != null) {
            // A visibility of 0 is View.VISIBLE; returning early here leaves the close button
            // untouched. When the loading page is missing, the button is still disabled below.
            if (loadingPage.getVisibility() == 0) {
                return;
            }
            loadingPage.setVisibility(View.VISIBLE);
        }
        View closeBtn = getCloseButton();
        if (closeBtn != null) {
            closeBtn.setEnabled(false);
        }
    }

    /**
     * Runs once from onCreateView, right after inflation. A non-empty UiConfig.customTipsText is
     * written here and then kept, because onFaceTipsUpdateFace does not overwrite the tips view
     * while that field is set.
     */
    public void initUi() {
        if (!TextUtils.isEmpty(UiConfig.customTipsText)) {
            TextView faceTipsView = getFaceTipsView();
            if (faceTipsView != null) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dimension value is taken as dp.
                faceTipsView.setTextSize(1, ResourceHelper.getDimension2(R.dimen.dtf_comm_normal_small2_font_size));
                faceTipsView.setText(UiConfig.customTipsText);
            }
        }
        TextView processLoadingView = (TextView) findChildView(R.id.process_loading_text);
        if (processLoadingView != null) {
            processLoadingView.setText(MultiLangUtils.getFaceString("processing", R.string.dtf_face_processing));
        }
        // Stops any running progress animation and sets it back to zero, so a reused fragment does
        // not show a stale ring.
        resetProgress(true);
        setupCloseButton();
    }

    /**
     * Returns null before the layout exists or when inflation failed; every caller in this class
     * guards against that.
     */
    public View findChildView(int resid) {
        View view = this.rootView;
        if (view != null) {
            return view.findViewById(resid);
        }
        return null;
    }

    public int getLayoutResId() {
        return R.layout.dtf_activity_toyger;
    }

    public View getCloseButton() {
        return findChildView(R.id.close_toyger_btn);
    }

    public TextView getFaceTipsView() {
        return (TextView) findChildView(R.id.face_common_tips);
    }

    public TextView getMessageCodeView() {
        return (TextView) findChildView(R.id.messageCode);
    }

    /**
     * Lets the session's UI listener move the close button to the right and swap its icon, then
     * wires the click to closeCallBack.
     */
    public void setupCloseButton() {
        View v = getCloseButton();
        try {
            IDTUIListener uiListener = FaceVerifySession.getInstance().getUiListener();
            if (uiListener != null) {
                if (v != null && !uiListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // Gravity 5 is Gravity.RIGHT. This applies only when the listener says the
                    // close image should not be on the left, and the cast assumes the button sits
                    // in a FrameLayout.
                    params.gravity = 5;
                    v.setLayoutParams(params);
                }
                View closeIcon = findChildView(R.id.close_toyger_icon);
                // A resource id above zero counts as a custom icon. An ImageView gets it as its
                // image, and any other view gets it as its background.
                int resIds = uiListener.onPageScanCloseImage();
                if (closeIcon != null && resIds > 0) {
                    if (closeIcon instanceof ImageView) {
                        ((ImageView) closeIcon).setImageResource(resIds);
                    } else {
                        closeIcon.setBackgroundResource(resIds);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Sits outside the try so the click listener is attached even when the listener or the
        // layout cast threw and the customization was skipped.
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v2) {
                    if (FaceScanFragment.this.closeCallBack != null) {
                        FaceScanFragment.this.closeCallBack.onClose();
                    }
                }
            });
        }
    }

    /**
     * Sizes the scan frame from the main frame's height, used for landscape. Example: height 1080
     * and a margin of 180 give scanHeight 900, and 0.66 × 900 makes the frame height 594. With a
     * 1280×720 preview, the width is 594 / 720 × 1280 = 1056, which keeps the preview's aspect
     * ratio.
     */
    public void adjustScanFrameByHeight(double cameraPreviewWidth, double cameraPreviewHeight) {
        View screenMainFrame = findChildView(R.id.screen_main_frame);
        if (screenMainFrame == null) {
            return;
        }
        int screenWidth = screenMainFrame.getHeight();
        double modePageMarginPx = ResourceHelper.getDimension2(R.dimen.margin_size_60);
        double scanHeight = screenWidth - modePageMarginPx;
        FrameLayout scanFrame = (FrameLayout) findChildView(R.id.toger_main_scan_frame);
        // The scan frame's parent is expected to be a LinearLayout; the later overlays are cast to
        // FrameLayout params instead.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scanFrame.getLayoutParams();
        params.height = (int) (this.scanRatio * scanHeight);
        params.width = (int) ((params.height / (cameraPreviewHeight * 1.0d)) * cameraPreviewWidth);
        // On devices that need it, the frame is pushed down 50 dp. The overlays below then zero
        // their own top offsets so they stay aligned with the moved frame.
        if (DeviceUtils.needsTopOffset()) {
            params.topMargin = DeviceUtils.dip2px(FaceVerifySession.getInstance().getContextOrInit(), 50.0f);
        }
        scanFrame.setLayoutParams(params);
        CircleHoleView circleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleView != null) {
            FrameLayout.LayoutParams circleParams = (FrameLayout.LayoutParams) circleView.getLayoutParams();
            circleParams.width = params.width;
            circleParams.height = params.height;
            circleView.setLayoutParams(circleParams);
            // Both circle attributes take the frame height, so the hole is a circle whose diameter
            // is the frame height, even when the frame is wider.
            circleView.setWidthAttr(params.height);
            circleView.setHeightAttr(params.height);
            if (DeviceUtils.needsTopOffset()) {
                circleView.setTopAttr(0.0f);
            }
            circleView.invalidate();
        }
        View scanMessageView = getMessageCodeView();
        if (scanMessageView != null) {
            FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) scanMessageView.getLayoutParams();
            messageParams.width = params.height;
            if (DeviceUtils.needsTopOffset()) {
                messageParams.topMargin = 0;
            }
            scanMessageView.setLayoutParams(messageParams);
        }
        View progress = getScanProgress();
        if (progress != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progress.getLayoutParams();
            layoutParams.width = params.height;
            layoutParams.height = params.height;
            if (DeviceUtils.needsTopOffset()) {
                layoutParams.topMargin = 0;
            }
            progress.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sizes the scan frame from the main frame's width, used for portrait. The frame width is
     * scanRatio of the usable width, and the height follows the preview's aspect ratio.
     */
    public void adjustScanFrameByWidth(double cameraPreviewWidth, double cameraPreviewHeight) {
        float circleTipsOffset = ResourceHelper.getDimension2(R.dimen.dtf_toyger_circle_tips_margin_top);
        View screenMainFrame = findChildView(R.id.screen_main_frame);
        if (screenMainFrame == null) {
            return;
        }
        float screenWidth = screenMainFrame.getWidth();
        float screenHeight = screenMainFrame.getHeight();
        // Screens with a height-to-width ratio under 1.8 have their width capped to height / 1.8.
        // Example: 1080×1920 has ratio 1.78, so the width becomes 1066; 0.66 × 1066 gives 703. A
        // 720×960 preview then gives a height of 703 / 720 × 960 = 937.
        if (screenHeight / screenWidth < 1.8f) {
            screenWidth = (int) (screenHeight / 1.8f);
        }
        float scanWidth = screenWidth;
        FrameLayout scanFrame = (FrameLayout) findChildView(R.id.toger_main_scan_frame);
        ViewGroup.LayoutParams params = scanFrame.getLayoutParams();
        params.width = (int) (this.scanRatio * scanWidth);
        params.height = (int) ((params.width / (1.0d * cameraPreviewWidth)) * cameraPreviewHeight);
        scanFrame.setLayoutParams(params);
        int scanHeight = params.height;
        CircleHoleView circleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleView != null) {
            ViewGroup.LayoutParams circleParams = circleView.getLayoutParams();
            circleParams.width = params.width;
            circleParams.height = params.height;
            circleView.setLayoutParams(circleParams);
            // The hole diameter and the progress ring both use the frame width, so they form a
            // square that fits inside a frame taller than it is wide.
            circleView.setWidthAttr(params.width);
            circleView.setHeightAttr(params.width);
            circleView.invalidate();
        }
        int progressSize = 0;
        View scanProgress = getScanProgress();
        if (scanProgress != null) {
            ViewGroup.LayoutParams progressParams = scanProgress.getLayoutParams();
            progressParams.width = params.width;
            progressParams.height = params.width;
            scanProgress.setLayoutParams(progressParams);
            progressSize = params.width;
        }
        View scanMessageView = getMessageCodeView();
        if (scanMessageView != null) {
            ViewGroup.LayoutParams messageParams = scanMessageView.getLayoutParams();
            messageParams.width = params.width;
            scanMessageView.setLayoutParams(messageParams);
        }
        // Only records a diagnostic event when the frame is shorter than the ring plus the tips
        // margin; the layout itself is left as computed.
        if (scanHeight < progressSize + circleTipsOffset) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "FaceUiException", "mainScanHeight", String.valueOf(scanHeight), "progressHeight", String.valueOf(progressSize), "circleMarginTop", String.valueOf(circleTipsOffset));
        }
    }

    /**
     * Always stops the ring's animation; the current value is kept unless reset is true, in which
     * case it returns to zero.
     */
    public void resetProgress(boolean reset) {
        RoundProgressBar progress = getScanProgress();
        if (progress != null) {
            progress.stopProcess();
            if (reset) {
                progress.setProgress(0);
            }
        }
    }

    public void setProgressHidden(boolean hide) {
        View scanProgress = getScanProgress();
        if (scanProgress != null) {
            if (!hide) {
                scanProgress.setVisibility(View.VISIBLE);
            } else {
                scanProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.dtf.face.api.IDTFragment
    public void setCloseCallBack(IDTFragment.ICloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    @Override // com.dtf.face.api.IDTFragment
    public void setDTCallBack(IDTFragment.IDTCallBack callBack) {
        this.dtCallBack = callBack;
    }

    @Override // com.dtf.face.api.IDTFragment
    public boolean isActive() {
        // Tied to the Fragment's attached state, so the flow can skip UI calls once the fragment
        // has been removed.
        return isAdded();
    }

    @Override // com.dtf.face.api.IDTFragment
    public FrameLayout getCameraContainer() {
        return (FrameLayout) findChildView(R.id.toyger_camera_container);
    }

    @Override // com.dtf.face.api.IDTFragment
    public FrameLayout getPhotinusContainer() {
        return (FrameLayout) findChildView(R.id.toyger_photinus_container);
    }

    @Override // com.dtf.face.api.IDTFragment
    public boolean onBackPressed() {
        // Always returns false; this screen takes no action of its own on back press.
        return false;
    }

    /**
     * Reveals the main page and the close button once the camera starts showing frames.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onCameraPreviewBegin() {
        LinearLayout linearLayout = (LinearLayout) findChildView(R.id.toyger_main_page);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        View closeView = getCloseButton();
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.dtf.face.api.IDTFragment
    public void onCameraPreviewEnd() {
        resetProgress(true);
    }

    @Override // com.dtf.face.api.IDTFragment
    public void onCameraSizeChanged(double cameraPreviewWidth, double cameraPreviewHight) {
        // Types 1 and 4 pick the width-based layout, and any other non-zero type picks the
        // height-based one. Type 0 falls back to the resource Configuration, where orientation 2
        // is ORIENTATION_LANDSCAPE.
        int orientation = DeviceUtils.getOrientationType(getActivity());
        if (orientation != 0) {
            if (orientation == 1 || orientation == 4) {
                adjustScanFrameByWidth(cameraPreviewWidth, cameraPreviewHight);
                return;
            } else {
                adjustScanFrameByHeight(cameraPreviewWidth, cameraPreviewHight);
                return;
            }
        }
        Configuration configuration = ResourceHelper.getConfiguration2();
        if (configuration != null && configuration.orientation == 2) {
            adjustScanFrameByHeight(cameraPreviewWidth, cameraPreviewHight);
        } else {
            adjustScanFrameByWidth(cameraPreviewWidth, cameraPreviewHight);
        }
    }

    /**
     * Inflates only on the first call; a failure is recorded, and initUi still runs but finds no
     * views. On later calls the cached view is detached from its old parent first, since a View
     * with a parent cannot be added to another container.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = this.rootView;
        if (view == null) {
            try {
                this.rootView = paramLayoutInflater.inflate(getLayoutResId(), paramViewGroup, false);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ToygerActivityInit", "msg", Log.getStackTraceString(e));
            }
            initUi();
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    /**
     * The detail text goes into the message-code view inside the circle, and the main message goes
     * into the tips view. An empty string leaves the previous text in place, and the main message
     * is ignored while custom tips text is configured.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onFaceTipsUpdateFace(String message, String detailMessage) {
        TextView tv = getMessageCodeView();
        if (tv != null && !TextUtils.isEmpty(detailMessage)) {
            tv.setText(detailMessage);
        }
        TextView faceTipsTextView = getFaceTipsView();
        if (faceTipsTextView != null && !TextUtils.isEmpty(message) && TextUtils.isEmpty(UiConfig.customTipsText)) {
            faceTipsTextView.setText(message);
        }
    }

    /**
     * A visibility of 0 is View.VISIBLE; a missing overlay counts as not shown.
     */
    @Override // com.dtf.face.api.IDTFragment
    public boolean hasShowMessageBox() {
        View messageBoxOverlay = getMessageBoxOverlay();
        return messageBoxOverlay != null && messageBoxOverlay.getVisibility() == 0;
    }

    @Override // com.dtf.face.api.IDTFragment
    public void hideMessageBox() {
        CommAlertOverlay messageBoxOverlay = getMessageBoxOverlay();
        if (messageBoxOverlay != null && messageBoxOverlay.getVisibility() == 0) {
            messageBoxOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the layout has no overlay, so the caller knows nothing was shown. For
     * each text, a non-empty replacement from the UI listener wins and is passed with its ignore
     * flag set to true; otherwise the given text is used with the flag false.
     */
    @Override // com.dtf.face.api.IDTFragment
    public boolean onMessageBoxShow(String messageTitle, String message, String okButtonText, String cancelButtonText, String stringConfig, IDTUICallBack.MessageBoxCallBack buttonCallBack) {
        CommAlertOverlay messageBoxOverlay = getMessageBoxOverlay();
        if (messageBoxOverlay == null) {
            return false;
        }
        IDTUIListener uiListener = FaceVerifySession.getInstance().getUiListener();
        boolean needIgnoreTitle = false;
        if (uiListener != null) {
            String titleString = uiListener.onAlertTitle(messageTitle);
            if (!TextUtils.isEmpty(titleString)) {
                messageTitle = titleString;
                needIgnoreTitle = true;
            }
        }
        messageBoxOverlay.setTitleText(messageTitle, needIgnoreTitle);
        if (!TextUtils.isEmpty(message)) {
            boolean needIgnoreMessage = false;
            if (uiListener != null) {
                String messageString = uiListener.onAlertMessage(message);
                if (!TextUtils.isEmpty(messageString)) {
                    message = messageString;
                    needIgnoreMessage = true;
                }
            }
            messageBoxOverlay.setMessageText(message, needIgnoreMessage);
        } else {
            messageBoxOverlay.setMessageText(message, false);
        }
        // A non-empty cancel text selects the two-button layout. Without it, the single-button
        // type is used and no cancel text is set.
        if (!TextUtils.isEmpty(cancelButtonText)) {
            messageBoxOverlay.setButtonType(true);
            boolean needIgnoreCanelButton = false;
            if (uiListener != null) {
                String cancelString = uiListener.onAlertCancelButton(cancelButtonText);
                if (!TextUtils.isEmpty(cancelString)) {
                    cancelButtonText = cancelString;
                    needIgnoreCanelButton = true;
                }
            }
            messageBoxOverlay.setCancelText(cancelButtonText, needIgnoreCanelButton);
        } else {
            messageBoxOverlay.setButtonType(false);
        }
        // An empty OK text leaves the confirm button's text and color as they were.
        if (!TextUtils.isEmpty(okButtonText)) {
            boolean needIgnoreOKButton = false;
            if (uiListener != null) {
                String okString = uiListener.onAlertOKButton(okButtonText);
                if (!TextUtils.isEmpty(okString)) {
                    okButtonText = okString;
                    needIgnoreOKButton = true;
                }
            }
            messageBoxOverlay.setConfirmText(okButtonText, needIgnoreOKButton);
            messageBoxOverlay.setConfirmColor(ResourceHelper.getColor2(R.color.toyger_btn_txt_color));
        }
        messageBoxOverlay.setVisibility(View.VISIBLE);
        // Set on every show, which replaces the previous listener, so only the latest caller's
        // buttonCallBack receives cancel or OK.
        messageBoxOverlay.setCommAlertOverlayListener(new CommAlertOverlay.CommAlertOverlayListener() {
            @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
            public void onCancel() {
                if (buttonCallBack != null) {
                    buttonCallBack.onCancel();
                }
            }

            @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
            public void onConfirm() {
                if (buttonCallBack != null) {
                    buttonCallBack.onOK();
                }
            }
        });
        // The dialog style from stringConfig is applied after all the texts and colors above.
        CustomUiConfigResolver.applyAlertStyle(messageBoxOverlay, CustomUiConfigResolver.getDialogConfig(stringConfig));
        return true;
    }

    /**
     * INVISIBLE rather than GONE hides the message code while keeping its space, so the layout
     * does not shift during the color phase.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onPhotinusBegin() {
        View messageCodeView = getMessageCodeView();
        if (messageCodeView != null) {
            messageCodeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tints the area around the hole with each color the flow supplies.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onPhotinusColorUpdate(int color) {
        CircleHoleView circleHoleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleHoleView != null) {
            circleHoleView.changeBackColor(color);
        }
    }

    /**
     * -1 is 0xFFFFFFFF, opaque white, which resets the tint after the color phase.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onPhotinusEnd() {
        CircleHoleView circleHoleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleHoleView != null) {
            circleHoleView.changeBackColor(-1);
        }
    }

    /**
     * An interrupted color phase restores the message code hidden by onPhotinusBegin and resets
     * the circle to white, as onPhotinusEnd does.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onPhotinusInterrupt() {
        View messageCodeView = getMessageCodeView();
        if (messageCodeView != null) {
            messageCodeView.setVisibility(View.VISIBLE);
        }
        CircleHoleView circleHoleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleHoleView != null) {
            circleHoleView.changeBackColor(-1);
        }
    }

    /**
     * Applies UiConfig's gradient color when one is configured, then zeroes the ring; unlike
     * resetProgress, it does not stop the animation first.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onRetry(int retryCount) {
        RoundProgressBar progress = getScanProgress();
        if (progress != null) {
            String gradientColor = UiConfig.progressGradientColor;
            if (gradientColor != null) {
                progress.setGradientColor(Color.parseColor(gradientColor));
            }
            progress.setProgress(0);
        }
    }

    /**
     * Shows elapsed time against the total. Example: total 20 and remaining 15 set max 20 and
     * progress 5.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onTimeChanged(int remainingTime, int totalTime) {
        RoundProgressBar progress = getScanProgress();
        if (progress != null) {
            progress.setMax(totalTime);
            progress.setProgress(totalTime - remainingTime);
        }
    }

    /**
     * Applies the custom colors and icons once the UI is ready. Each faceConfig getter receives
     * the resource color it falls back to.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onUILoadSuccess() {
        View mainPage = findChildView(R.id.screen_main_frame);
        if (mainPage != null) {
            mainPage.setBackgroundColor(CustomUiConfigResolver.faceConfig.getFaceBgColor(R.color.dtf_toyger_circle_background));
        }
        CircleHoleView circleHoleView = (CircleHoleView) findChildView(R.id.toyger_face_circle_hole_view);
        if (circleHoleView != null) {
            circleHoleView.changeBackColor(CustomUiConfigResolver.faceConfig.getFaceBgColor(R.color.dtf_toyger_circle_background));
        }
        FrameLayout fL = (FrameLayout) findChildView(R.id.toyger_photinus_container);
        if (fL != null) {
            fL.setVisibility(View.VISIBLE);
            // Fills the photinus container with a full-size view (-1 is MATCH_PARENT) in the
            // background color. Each call adds one more such view.
            View view = new View(getActivity(), null);
            view.setBackgroundColor(CustomUiConfigResolver.faceConfig.getFaceBgColor(R.color.dtf_toyger_circle_background));
            fL.addView(view, new FrameLayout.LayoutParams(-1, -1));
        }
        TextView tipsView = getFaceTipsView();
        if (tipsView != null) {
            tipsView.setTextColor(CustomUiConfigResolver.faceConfig.getFaceTitleColor(R.color.dtf_face_liveness_color));
        }
        TextView messageCodeView = getMessageCodeView();
        if (messageCodeView != null) {
            messageCodeView.setTextColor(CustomUiConfigResolver.faceConfig.getCircleTxtColor(R.color.dtf_face_message_code_color));
            // The catch keeps a failure in the text background lookup from aborting the rest of
            // the styling.
            try {
                messageCodeView.setBackgroundColor(CustomUiConfigResolver.faceConfig.getCircleTxtBgColor());
            } catch (Throwable th) {
            }
        }
        RoundProgressBar progressBar = getScanProgress();
        if (progressBar != null) {
            progressBar.setStartColor(CustomUiConfigResolver.faceConfig.getFaceProgressStartColor(R.color.dtf_toyger_circle_progress_background));
            progressBar.setGradientColor(CustomUiConfigResolver.faceConfig.getFaceProgressEndColor(R.color.toyger_circle_progress_foreground));
        }
        View scanIcon = findChildView(R.id.close_toyger_icon);
        Bitmap customCloseBitmap = CustomUiConfigResolver.getExitIcon();
        if (customCloseBitmap != null && (scanIcon instanceof ImageView)) {
            ((ImageView) scanIcon).setImageBitmap(customCloseBitmap);
        }
        View verifyLoadView = findChildView(R.id.loading_view);
        Bitmap customVerifyBitmap = CustomUiConfigResolver.getSubmitLoadingIcon();
        // A custom submit-loading bitmap replaces the default loading view, but only when the
        // custom image view exists.
        if (customVerifyBitmap != null) {
            ImageView customIcon = (ImageView) findChildView(R.id.iv_custom_icon);
            if (customIcon != null) {
                customIcon.setImageBitmap(customVerifyBitmap);
                customIcon.setVisibility(View.VISIBLE);
                verifyLoadView.setVisibility(View.GONE);
            }
        }
        TextView processText = (TextView) findChildView(R.id.process_loading_text);
        if (processText != null) {
            processText.setTextColor(CustomUiConfigResolver.faceConfig.getSubmitTextColor(R.color.dtf_face_submit_txt_color));
        }
        ViewStub stub = (ViewStub) findChildView(R.id.stub_notice);
        if (stub != null) {
            // The notice is inflated only when UiConfig enables it and there is either a notice
            // icon or a non-empty verifyNotice string.
            if (UiConfig.showVerifyNotice && (CustomUiConfigResolver.getNoticeIcon() != null || !TextUtils.isEmpty(MultiLangUtils.getFaceString("verifyNotice", -1)))) {
                stub.inflate();
            }
        }
    }

    /**
     * Shows the progress ring and the loading page; showLoadingPage also disables the close button
     * while verifying.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onVerifyBegin() {
        setProgressHidden(false);
        showLoadingPage();
    }

    /**
     * Zeroes and shows the ring, then hides the loading page, which re-enables the close button.
     */
    @Override // com.dtf.face.api.IDTFragment
    public void onVerifyEnd() {
        resetProgress(true);
        setProgressHidden(false);
        hideLoadingPage();
    }
}
