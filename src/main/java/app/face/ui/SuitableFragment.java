/*
 * Variant of the face scan screen with an audio prompt toggle and an exit button, adjusting the
 * base layout after each base step. initUi runs the base setup first, then sets up the audio
 * player, scan ratio, exit handler and toggle. The audio flag is reported to the verification
 * callback on each toggle and each onStart. Audio stops on pause or when switched off, and its
 * sound pool is released on destroy.
 */
package app.face.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.widget.iOSLoadingView;
import com.dtf.face.verify.R;

import faceverify.FaceAudioPlayer;
import app.device.DeviceUtils;

public class SuitableFragment extends FaceScanFragment {
    public boolean audioEnabled = true;
    public ImageView audioIcon;

    /**
     * Static accessors used by the anonymous click listener in initUi.
     */
    public static boolean isAudioEnabled(SuitableFragment fragment) {
        return fragment.audioEnabled;
    }

    public static boolean setAudioEnabled(SuitableFragment fragment, boolean enabled) {
        fragment.audioEnabled = enabled;
        return enabled;
    }

    public static ImageView getAudioIcon(SuitableFragment fragment) {
        return fragment.audioIcon;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dtf_activity_toyger_suitable;
    }

    @Override
    public void initUi() {
        super.initUi();
        FaceAudioPlayer.init();
        // The literal is the float 0.74 widened to double, which gives it the long tail of digits.
        this.scanRatio = 0.74000000953674316d;
        bindExitButton();
        this.audioIcon = (ImageView) findChildView(R.id.iv_toyger_audio_icon);
        findChildView(R.id.btn_toyger_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips only when a callback is set, but the icon below is redrawn either
                // way from the current flag, so without a callback a click redraws the same icon.
                if (SuitableFragment.this.dtCallBack != null) {
                    SuitableFragment suitableFragment = SuitableFragment.this;
                    SuitableFragment.setAudioEnabled(suitableFragment, !SuitableFragment.isAudioEnabled(suitableFragment));
                    SuitableFragment.this.dtCallBack.onElderAudioSwitch(SuitableFragment.isAudioEnabled(SuitableFragment.this));
                }
                if (SuitableFragment.getAudioIcon(SuitableFragment.this) != null) {
                    SuitableFragment.getAudioIcon(SuitableFragment.this).setImageDrawable(SuitableFragment.this.getResources().getDrawable(SuitableFragment.isAudioEnabled(SuitableFragment.this) ? R.mipmap.dtf_audio_on : R.mipmap.dtf_audio_off));
                    // Switching off stops playback at once, but only when the icon view exists.
                    if (!SuitableFragment.isAudioEnabled(SuitableFragment.this)) {
                        FaceAudioPlayer.stop();
                    }
                }
            }
        });
        iOSLoadingView loadingView = (iOSLoadingView) findChildView(R.id.loading_view);
        if (loadingView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
            // Sets the top margin to 41 dp, clears the bottom margin and keeps start and end; the
            // cast needs a LinearLayout parent.
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), DeviceUtils.dip2px(loadingView.getContext(), 41.0f), marginLayoutParams.getMarginEnd(), 0);
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "suitable");
    }

    @Override
    public void adjustScanFrameByHeight(double d, double d2) {
        // Runs after the base frame sizing so these settings override it: the face tips sit 30 dp
        // from the top, and the exit button is removed from the layout.
        super.adjustScanFrameByHeight(d, d2);
        View faceTipsView = getFaceTipsView();
        if (faceTipsView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) faceTipsView.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), DeviceUtils.dip2px(faceTipsView.getContext(), 30.0f), marginLayoutParams.getMarginEnd(), 0);
            faceTipsView.setLayoutParams(marginLayoutParams);
        }
        View exitButton = getExitButton();
        if (exitButton != null) {
            exitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
        View exitButton = getExitButton();
        if (exitButton != null) {
            // Disabled rather than hidden, so the button cannot close the screen while the loading
            // page is shown.
            exitButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound pool is a shared static field and is released only if one was created.
        if (FaceAudioPlayer.soundPool != null) {
            FaceAudioPlayer.soundPool.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FaceAudioPlayer.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.dtCallBack != null) {
            // Resends the current flag on every start so the callback matches the toggle after the
            // screen returns to the foreground.
            this.dtCallBack.onElderAudioSwitch(this.audioEnabled);
        }
    }

    public View getExitButton() {
        return findChildView(R.id.btn_exit);
    }

    public void bindExitButton() {
        View exitButton = getExitButton();
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close callback is read at click time, so one set after binding is still
                    // used.
                    if (SuitableFragment.this.closeCallBack != null) {
                        SuitableFragment.this.closeCallBack.onClose();
                    }
                }
            });
        }
    }
}
