/*
 * Supplies the loading screen of the face flow. It inflates one root view, keeps that view across
 * view recreations, and finds its children on demand through findChildView. Callers can show or
 * hide the spinner and the authorization container, install back and close handlers with custom
 * title icons, and open a confirm-or-cancel overlay that reports back through a callback. Every
 * lookup goes through the cached root view, so nothing takes effect before onCreateView has
 * inflated it, and each method does nothing when a child view is absent.
 */
package app.face.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.baseverify.R;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.overlay.CommAlertOverlay;
import com.dtf.face.ui.widget.iOSLoadingView;

import app.face.session.FaceVerifySession;
import app.device.DeviceUtils;
import app.support.CustomUiConfigResolver;

public class LoadingFragment extends Fragment implements IDTLoadingFragment {
    public FrameLayout authorizationContainer;
    public iOSLoadingView loadingView;
    /**
     * Inflated once in onCreateView and reused afterwards. It stays null if inflation threw, and
     * then every lookup returns null.
     */
    public View rootView;
    public ImageView titleBackView;
    public ImageView titleCloseView;

    /**
     * Returns null instead of failing when the root is not yet inflated or the id is not in the
     * layout.
     */
    public View findChildView(int id) {
        View rootView = this.rootView;
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public int getLayoutId() {
        return R.layout.dtf_fragment_face_loading;
    }

    public View getLoadingView() {
        // A null result is not remembered, so a lookup made before inflation is retried on the
        // next call instead of staying null.
        if (this.loadingView == null) {
            this.loadingView = (iOSLoadingView) findChildView(R.id.iOSLoadingView);
        }
        return this.loadingView;
    }

    @Override
    public FrameLayout getAuthorizationViewContainer() {
        if (this.authorizationContainer == null) {
            this.authorizationContainer = (FrameLayout) findChildView(R.id.fl_webview_container);
        }
        return this.authorizationContainer;
    }

    @Override
    public void hideAuthorizationView() {
        View authorizationContainer = getAuthorizationViewContainer();
        if (authorizationContainer != null) {
            // INVISIBLE, unlike GONE, keeps the container's space in the layout, so hiding and
            // showing it does not shift neighbouring views.
            authorizationContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        View loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Later calls return the same view object, so view state survives when the fragment's view
        // is destroyed and recreated.
        View view = this.rootView;
        if (view == null) {
            try {
                this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            } catch (Throwable th) {
                // Inflation failures are recorded rather than thrown; the method then returns null
                // and rootView stays null.
                RecordService.getInstance().recordException(th);
            }
        } else {
            // Detach the cached view from its old parent before reusing it
            ViewParent parent = view.getParent();
            // A view can have only one parent, and adding it to a new container while it is still
            // attached to the old one makes the framework throw IllegalStateException.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onUILoadSuccess() {
        Bitmap closeBitmap;
        Bitmap backBitmap;
        // Finds the title icons again on each call and gives them the custom bitmaps when those
        // are configured; a missing view or icon leaves the layout default.
        this.titleBackView = (ImageView) findChildView(R.id.title_back);
        ImageView imageView = this.titleBackView;
        if (!(imageView == null || (backBitmap = CustomUiConfigResolver.getTitleBackIcon()) == null)) {
            imageView.setImageBitmap(backBitmap);
        }
        this.titleCloseView = (ImageView) findChildView(R.id.title_close);
        ImageView imageView2 = this.titleCloseView;
        if (!(imageView2 == null || (closeBitmap = CustomUiConfigResolver.getTitleCloseIcon()) == null)) {
            imageView2.setImageBitmap(closeBitmap);
        }
    }

    @Override
    public void setCloseCallBack(final IDTFragment.ICloseCallBack iCloseCallBack) {
        // e is the status bar height in dp. The title bar gets top padding of e minus 6 dp, and
        // the web container starts 40 dp below the status bar. For e = 24 that is dip2px(18) of
        // padding and dip2px(64) of margin; heights of 6 dp or less skip both adjustments.
        int e = DeviceUtils.getStatusBarHeightDp(FaceVerifySession.getInstance().getContextOrInit());
        View findChildView = findChildView(R.id.loading_title_bar);
        int i = e - 6;
        if (!(i <= 0 || findChildView == null)) {
            findChildView.setPadding(0, DeviceUtils.dip2px(FaceVerifySession.getInstance().getContextOrInit(), i), 0, 0);
            View findChildView2 = findChildView(R.id.fl_webview_container);
            if (findChildView2 != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findChildView2.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dip2px(FaceVerifySession.getInstance().getContextOrInit(), e + 40);
                findChildView2.setLayoutParams(layoutParams);
            }
        }
        // Back clicks call onBack and close clicks call onClose; the click handlers call the
        // callback directly, so it must be non-null.
        this.titleBackView = (ImageView) findChildView(R.id.title_back);
        ImageView imageView = this.titleBackView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iCloseCallBack.onBack();
                }
            });
            Bitmap backBitmap = CustomUiConfigResolver.getTitleBackIcon();
            if (backBitmap != null) {
                this.titleBackView.setImageBitmap(backBitmap);
            }
        }
        this.titleCloseView = (ImageView) findChildView(R.id.title_close);
        ImageView imageView2 = this.titleCloseView;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iCloseCallBack.onClose();
                }
            });
            Bitmap closeBitmap = CustomUiConfigResolver.getTitleCloseIcon();
            if (closeBitmap != null) {
                this.titleCloseView.setImageBitmap(closeBitmap);
            }
        }
    }

    @Override
    public void showAuthorizationView() {
        View authorizationContainer = getAuthorizationViewContainer();
        if (authorizationContainer != null) {
            authorizationContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingView() {
        View loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessageBox(String title, String message, String confirmText, String cancelText, String styleName, final IDTLoadingFragment.IMessageBoxCB messageBoxCallback) {
        // The loading view is hidden before the overlay is filled in and made visible.
        hideLoadingView();
        // The overlay is looked up inside this fragment's layout; if it is missing, the call only
        // hides the spinner and the callback is never invoked.
        CommAlertOverlay commAlertOverlay = (CommAlertOverlay) findChildView(R.id.message_box_overlay);
        if (commAlertOverlay != null) {
            commAlertOverlay.setTitleText(title);
            commAlertOverlay.setMessageText(message);
            // A non-empty cancel text selects the two-button layout; an empty or null one leaves
            // only the confirm button.
            if (!TextUtils.isEmpty(cancelText)) {
                commAlertOverlay.setButtonType(true);
                commAlertOverlay.setCancelText(cancelText);
            } else {
                commAlertOverlay.setButtonType(false);
            }
            // An empty confirm text keeps the label the overlay already has.
            if (!TextUtils.isEmpty(confirmText)) {
                commAlertOverlay.setConfirmText(confirmText);
            }
            // Styling comes from the guide dialog config looked up by styleName and is applied
            // after the texts are set.
            CustomUiConfigResolver.applyAlertStyle(commAlertOverlay, CustomUiConfigResolver.getGuideDialogConfig(styleName));
            commAlertOverlay.setVisibility(View.VISIBLE);
            // The listener is attached after the overlay is shown. Confirm maps to onOK and cancel
            // to onCancel, and both do nothing when the callback is null.
            commAlertOverlay.setCommAlertOverlayListener(new CommAlertOverlay.CommAlertOverlayListener() {
                @Override
                public void onCancel() {
                    IDTLoadingFragment.IMessageBoxCB cb = messageBoxCallback;
                    if (cb != null) {
                        cb.onCancel();
                    }
                }

                @Override
                public void onConfirm() {
                    IDTLoadingFragment.IMessageBoxCB cb = messageBoxCallback;
                    if (cb != null) {
                        cb.onOK();
                    }
                }
            });
        }
    }
}
