/*
 * Shows a one-tap sign-in screen: a number passed in the launching Intent, a login button, and a
 * terms checkbox whose linked text opens popup dialogs, all styled and placed from a UiConfig
 * taken from ConfigStore. onCreate reads the config and applies window styling. readIntent (clause
 * text and dialogs) then runs before initContentView, which builds the views, sizes the window and
 * places everything through layoutViews. Results go out through deliverResult to SdkManager's
 * OnSizeChangeListener together with callId: 0 for a login tap, 1 for cancel or bad input.
 * FinishNotifier lets other code close the screen.
 */
package com.baidu.haotian.sso.ui;

import app.sso.util.DisplayUtil;

import core.ConfigStore;
import app.sso.ui.OnSizeChangeListener;
import app.sso.ui.SdkManager;
import app.sso.ui.UiConfig;
import app.ui.ViewBuilder;

import dialog.PopupDialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.haotian.sso.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AuthActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate from ConfigStore before any other setup; every builder and layout method
     * reads it, so none of them may run earlier.
     */
    private UiConfig config;
    /**
     * Operator-specific clause title chosen in readIntent; buildClauseText may reassign it before
     * the terms text is built.
     */
    private String clauseName;
    private String clauseUrl;

    private RelativeLayout mainView;
    private RelativeLayout loginBtnLayout;
    private RelativeLayout numberLayout;
    private LinearLayout checkBoxLayout;
    private LinearLayout protocolLayout;
    private CheckBox checkBox;

    /**
     * Popup dialogs for the operator clause and up to two config-defined privacy links;
     * customDialog and extraDialog stay null when their link name is empty, and onKeyUp checks the
     * three in this order.
     */
    private PopupDialog clauseDialog;
    private PopupDialog customDialog;
    private PopupDialog extraDialog;
    /**
     * Text shown in the number view, read from the "fakeNum" extra.
     */
    private String fakeNumber;
    /**
     * Sent back with every result so the listener can match it to its request; 0 when the extra is
     * absent.
     */
    private int callId;

    /**
     * Available width and height used by the fit checks in createNumberView and layoutViews;
     * initContentView sets them to the screen size, swaps them to match the requested orientation,
     * or replaces them with the dialog size.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private View navLeftView;
    /**
     * Becomes true once showLoading runs and is never reset; while true, the back key no longer
     * delivers a cancel.
     */
    private boolean loadingErrored;

    public AuthActivity() {
        clauseName = null;
        clauseUrl = null;

        clauseDialog = null;
        customDialog = null;
        extraDialog = null;
        mScreenWidth = 0;
        mScreenHeight = 0;
        loadingErrored = false;
        fakeNumber = null;
    }

    /**
     * Makes the login button and checkbox clickable again after setup; showLoading turns the same
     * views off.
     */
    private void enableClicks() {
        loginBtnLayout.setClickable(true);
        checkBox.setClickable(true);
    }

    /**
     * Reports code with callId to the listener registered in SdkManager, if there is one. Code 0
     * (login tap) also covers the screen with the loading overlay and locks input; code 1 (cancel,
     * back, or missing intent data) leaves the screen as it is.
     */
    private void deliverResult(int code) {
        OnSizeChangeListener listener = SdkManager.getSizeChangeListener();
        if (listener != null) {
            listener.onSizeChanged(code, callId);
        }

        if (code == 0) {
            showLoading();
        }
    }

    /**
     * Reads the number, callId and operator extras, then picks the clause title and URL: operators
     * 1 and 3 have their own strings, and every other value, including the -1 default, falls to
     * the third set. A missing operator or empty number is reported as result 1, but setup
     * continues. Must run before initContentView, because createProtocolView passes clauseName and
     * these dialogs to the link text.
     */
    private void readIntent(Intent intent) {
        fakeNumber = intent.getStringExtra("fakeNum");
        callId = intent.getIntExtra("callId", 0);
        int operator = intent.getIntExtra("operator", -1);
        if (operator == -1 || TextUtils.isEmpty(fakeNumber)) {
            deliverResult(1);
        }
        int urlResId = 0;
        if (operator == 1) {
            clauseName = getString(R.string.ssosdk_cm_clause_text);
            urlResId = R.string.ssosdk_cm_clause_url;
        } else if (operator == 3) {
            clauseName = getString(R.string.ssosdk_ct_clause_text);
            urlResId = R.string.ssosdk_ct_clause_url;
        } else {
            clauseName = getString(R.string.ssosdk_cu_clause_text);
            urlResId = R.string.ssosdk_cu_clause_url;
        }
        clauseUrl = getString(urlResId);

        // The clause dialog always exists, which is why onKeyUp can check it first.
        clauseDialog = new PopupDialog(this, android.R.style.Theme_Translucent_NoTitleBar, null, clauseUrl);

        if (!TextUtils.isEmpty(this.config.getPrivacyLinkName1())) {
            customDialog = new PopupDialog(this, android.R.style.Theme_Translucent_NoTitleBar,
                    this.config.getPrivacyLinkName1(), this.config.getPrivacyLinkUrl1());
        }
        if (!TextUtils.isEmpty(this.config.getPrivacyLinkName2())) {
            extraDialog = new PopupDialog(this, android.R.style.Theme_Translucent_NoTitleBar,
                    this.config.getPrivacyLinkName2(), this.config.getPrivacyLinkUrl2());
        }
    }

    /**
     * Disables the login button, the checkbox and the return view so no second result can be sent,
     * then adds the spinner overlay on top of mainView.
     */
    private void showLoading() {
        loginBtnLayout.setClickable(false);
        checkBox.setClickable(false);
        if (null != navLeftView) {
            navLeftView.setClickable(false);
        }
        loadingErrored = true;
        ViewGroup dialogView = createLoadingView();
        mainView.addView(dialogView);
    }

    /**
     * Builds a full-size overlay (-1 is MATCH_PARENT, rule 13 is CENTER_IN_PARENT) with an 80 by
     * 80 pixel loading image centered in it.
     */
    private ViewGroup createLoadingView() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setClickable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13, -1);
        relativeLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(DisplayUtil.getResourceId(this, "ssosdk_dialog_loading"));
        RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(80, 80);
        imgLayout.addRule(13, -1);
        imageView.setLayoutParams(imgLayout);
        relativeLayout.addView(imageView);
        return relativeLayout;
    }

    /**
     * Builds the login button as a RelativeLayout with centered text, sized in dp from the config;
     * the id set here is what onClick matches. The view is kept in loginBtnLayout, which
     * layoutViews and the checkbox listener use later.
     */
    private RelativeLayout createLoginButton() {
        loginBtnLayout = new RelativeLayout(this);
        loginBtnLayout.setId(R.id.ssosdk_login_btn_layout_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dip2px(this, this.config.getLoginButtonWidth()),
                DisplayUtil.dip2px(this, this.config.getLoginButtonHeight()));
        loginBtnLayout.setLayoutParams(layoutParams);

        TextView textView = new TextView(this);
        textView.setTextSize(2, this.config.getLoginButtonTextSize());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(13);

        textView.setLayoutParams(textParams);
        loginBtnLayout.addView(textView);
        textView.setText(this.config.getLoginButtonText());
        // A failing color getter falls back to opaque white.
        try {
            textView.setTextColor(this.config.getLoginButtonTextColor());
        } catch (Exception e) {
            textView.setTextColor(0xFFFFFFFF);
        }

        // A failing background lookup falls back to the bundled selector resource.
        try {
            loginBtnLayout.setBackgroundResource(
                    DisplayUtil.getResourceId(this, this.config.getLoginButtonBackground()));
        } catch (Exception e) {
            e.printStackTrace();
            loginBtnLayout.setBackgroundResource(
                    DisplayUtil.getResourceId(this, "ssosdk_login_btn_selector"));
        }

        return loginBtnLayout;
    }

    /**
     * Builds the row showing fakeNumber. A left offset of 0 centers the text; a positive offset
     * becomes a left margin when it fits within mScreenWidth, and otherwise the text aligns right;
     * a negative offset adds no rule. getWidth() is still 0 here because nothing has been laid
     * out, so only the converted offset is compared: with mScreenWidth 1080 and an offset
     * converting to 120, 1080 - 0 - 120 > 0 and the margin is used.
     */
    private void createNumberView() {
        numberLayout = new RelativeLayout(this);
        numberLayout.setId(R.id.ssosdk_number_layout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        numberLayout.setLayoutParams(layoutParams);

        TextView numberView = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        numberView.setGravity(15);

        int isNeedToRight = this.config.getNumberLeftOffset();
        if (isNeedToRight == 0) {
            params.addRule(13);
        } else if (isNeedToRight > 0) {
            if (mScreenWidth - numberView.getWidth()
                    - DisplayUtil.dip2px(this, isNeedToRight) > 0) {
                params.setMargins(DisplayUtil.dip2px(this, isNeedToRight), 0, 0, 0);
            } else {
                params.addRule(11);
            }
        }

        try {
            numberView.setTextSize(2, this.config.getNumberTextSize());
        } catch (Exception e) {
            numberView.setTextSize(2, 18);
        }
        numberView.setText(fakeNumber);
        numberView.setId(R.id.ssosdk_number_view);
        numberView.getPaint().setFakeBoldText(true);
        numberLayout.addView(numberView, params);

        try {
            numberView.setTextColor(this.config.getNumberTextColor());
        } catch (Throwable e) {
            numberView.setTextColor(0xFF333333);
        }

        // Measuring with unspecified specs gives numberLayout the measured height that layoutViews
        // needs for its fit checks before any real layout pass.
        int realSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        numberLayout.measure(realSpec, realSpec);
    }

    /**
     * Builds the horizontal row holding the checkbox and the linked terms text. The checkbox sits
     * inside checkBoxLayout, which carries the id onClick matches, so a tap anywhere in that area
     * toggles it. The text's clickable spans come from ViewBuilder.createLinkText, using the
     * clause title and dialogs from readIntent.
     */
    private LinearLayout createProtocolView() {

        protocolLayout = new LinearLayout(this);
        protocolLayout.setOrientation(LinearLayout.HORIZONTAL);
        protocolLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        protocolLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams protocolLayoutParams =
                new RelativeLayout.LayoutParams(-1, -2);
        protocolLayout.setLayoutParams(protocolLayoutParams);

        // colorValue holds the configured checkbox width; together with the height it sets the
        // minimum-30 tap area, so a 20 by 20 checkbox sits in a 30 by 30 container.
        int colorValue = this.config.getCheckBoxWidth();

        int checkBoxSize = this.config.getCheckBoxHeight();

        // the tappable area around the checkbox is at least 30dp in each direction
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(this, colorValue > 30 ? colorValue : 30),
                DisplayUtil.dip2px(this, checkBoxSize > 30 ? checkBoxSize : 30));

        checkBoxLayout = new LinearLayout(this);
        checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
        checkBoxLayout.setId(R.id.ssosdk_protocol_checkbox);
        checkBoxLayout.setLayoutParams(checkBoxParams);

        checkBox = new CheckBox(this);
        checkBox.setChecked(false);
        LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(this, this.config.getCheckBoxWidth()),
                DisplayUtil.dip2px(this, this.config.getCheckBoxHeight()));

        checkboxParams.setMargins(0, 2, 0, 0);

        checkBox.setLayoutParams(checkboxParams);
        checkBoxLayout.addView(checkBox);

        protocolLayout.addView(checkBoxLayout);

        TextView protocolText = new TextView(this);
        protocolText.setTextSize(2, this.config.getPrivacyTextSize());

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2, -2);
        // The four checkbox margin values from the config are applied around the terms text, so
        // they set the text's distance from the checkbox, not the checkbox's own position.
        linearParams.setMargins(DisplayUtil.dip2px(this, this.config.getCheckBoxMarginLeft()),
                DisplayUtil.dip2px(this, this.config.getCheckBoxMarginTop()),
                DisplayUtil.dip2px(this, this.config.getCheckBoxMarginRight()),
                DisplayUtil.dip2px(this, this.config.getCheckBoxMarginBottom()));

        protocolText.setLayoutParams(linearParams);
        protocolLayout.addView(protocolText);
        protocolText.setTextColor(this.config.getPrivacyTextColor());
        // Java evaluates arguments left to right, so any change buildClauseText makes to
        // clauseName is what createLinkText receives.
        protocolText.setText(ViewBuilder.createLinkText(this,
                buildClauseText(), clauseName, clauseDialog, customDialog, extraDialog));
        protocolText.setLineSpacing(8.0f, 1.0f);
        protocolText.setIncludeFontPadding(false);
        if (this.config.isTextCentered()) {
            protocolText.setGravity(Gravity.CENTER);
        }
        // A transparent highlight hides the tap flash on links; LinkMovementMethod is what makes
        // the spans respond to taps.
        protocolText.setHighlightColor(Color.TRANSPARENT);

        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty ColorDrawable removes the stock check mark, so the background image alone shows
        // the state; the listener set in initContentView swaps that image on each change.
        checkBox.setButtonDrawable(new ColorDrawable());
        try {
            checkBox.setBackgroundResource(
                    DisplayUtil.getResourceId(this, this.config.getUncheckedImage()));
        } catch (Exception e) {
            checkBox.setBackgroundResource(DisplayUtil.getResourceId(this, "sso_unchecked"));
        }

        return protocolLayout;
    }

    // Resets the activity's fixed screen orientation through reflection
    private boolean unlockOrientation() {
        boolean result = false;
        try {
            // Writes screenOrientation on the ActivityInfo held in Activity's private
            // mActivityInfo field; the method returns true only if that write succeeds, and any
            // failure is logged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            result = true;
        } catch (Throwable throwable) {
            DisplayUtil.logThrowable(throwable);
        }

        return result;
    }

    /**
     * Produces the terms sentence from the config's privacy text and clauseName for
     * createProtocolView.
     */
    private String buildClauseText() {
        String str;
        if (!this.config.getPrivacyText().contains("")) {
            str = this.config.getPrivacyText().replace("", clauseName);
        } else {
            clauseName = "" + clauseName + "";
            str = this.config.getPrivacyText().replace("", clauseName);
        }

        return str;
    }

    /**
     * Reads the hidden styleable Window attribute array by reflection, resolves it against the
     * current theme, and asks the hidden static ActivityInfo.isTranslucentOrFloating whether the
     * window is translucent or floating. Any reflection failure is logged and reported as false,
     * in which case fixOreoOrientation leaves the orientation alone.
     */
    private boolean isTranslucent() {
        boolean isTranslucent = false;
        try {
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] arrayOfInt = (int[]) windowField.get(null);
            TypedArray localTypedArray = obtainStyledAttributes(arrayOfInt);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (boolean) method.invoke(null, localTypedArray);
            method.setAccessible(false);
        } catch (Throwable throwable) {
            DisplayUtil.logThrowable(throwable);
        }
        return isTranslucent;
    }

    /**
     * Anchors the number row, login button and terms row to the top or bottom of mainView from
     * config values, checking each one against mScreenHeight. For each, a non-positive top value
     * with a non-negative bottom value prefers the bottom: a positive bottom value that fits gives
     * ALIGN_PARENT_BOTTOM (rule 12) with that margin, otherwise ALIGN_PARENT_TOP (rule 10) with no
     * vertical margin. Any other pair prefers the top in the same way and falls back to the
     * bottom. Example: top 0 and bottom 0 anchor to the top with no margin.
     */
    private void layoutViews() {
        RelativeLayout.LayoutParams numberLayoutParams = (RelativeLayout.LayoutParams)
                numberLayout.getLayoutParams();
        if ((this.config.getNumberTopOffset() <= 0)
                && (this.config.getNumberBottomOffset() >= 0)) {
            if ((this.config.getNumberBottomOffset() > 0)
                    && (mScreenHeight - numberLayout.getMeasuredHeight()
                            - DisplayUtil.dip2px(this,
                            this.config.getNumberBottomOffset()) > 0)) {
                numberLayoutParams.addRule(12, -1);
                numberLayoutParams.setMargins(0, 0, 0,
                        DisplayUtil.dip2px(this,
                                this.config.getNumberBottomOffset()));
            } else {
                numberLayoutParams.addRule(10, -1);
            }
        } else {
            int realSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            numberLayout.measure(realSpec, realSpec);
            if ((this.config.getNumberTopOffset() > 0)
                    && (mScreenHeight - numberLayout.getMeasuredHeight()
                            - DisplayUtil.dip2px(this,
                            this.config.getNumberTopOffset()) > 0)) {
                numberLayoutParams.addRule(10, -1);
                numberLayoutParams.setMargins(0,
                        DisplayUtil.dip2px(this,
                                this.config.getNumberTopOffset()), 0, 0);
            } else {
                numberLayoutParams.addRule(12, -1);
            }
        }
        numberLayout.setLayoutParams(numberLayoutParams);

        RelativeLayout.LayoutParams loginLayoutParams = (RelativeLayout.LayoutParams)
                loginBtnLayout.getLayoutParams();
        // Negative side margins for the login button are clamped to 0.
        int leftMargin = Math.max(this.config.getLoginButtonMarginLeft(), 0);
        int rightMargin = Math.max(this.config.getLoginButtonMarginRight(), 0);
        if ((this.config.getLoginButtonMarginTop() <= 0) && (this.config.getLoginButtonMarginBottom()
                >= 0)) {
            // The fit check converts height plus margin in one dip2px call: a 50 dp button with a
            // 40 dp bottom margin is tested as 90 dp against mScreenHeight.
            if ((this.config.getLoginButtonMarginBottom()
                    > 0) && (mScreenHeight
                    - DisplayUtil.dip2px(this,
                    this.config.getLoginButtonHeight()
                            + this.config.getLoginButtonMarginBottom()) > 0)) {
                loginLayoutParams.addRule(12, -1);
                loginLayoutParams.setMargins(DisplayUtil.dip2px(this, leftMargin),
                        0, DisplayUtil.dip2px(this, rightMargin),
                        DisplayUtil.dip2px(this,
                                this.config.getLoginButtonMarginBottom()));
            } else {
                loginLayoutParams.addRule(10, -1);
                loginLayoutParams.setMargins(DisplayUtil.dip2px(this, leftMargin),
                        0, DisplayUtil.dip2px(this, rightMargin),
                        0);
            }
        } else {
            if ((this.config.getLoginButtonMarginTop() > 0)
                    && (mScreenHeight - DisplayUtil.dip2px(this,
                    this.config.getLoginButtonHeight()
                            + this.config.getLoginButtonMarginTop())
                    > 0)) {
                loginLayoutParams.addRule(10, -1);
                loginLayoutParams.setMargins(DisplayUtil.dip2px(this, leftMargin),
                        DisplayUtil.dip2px(this,
                                this.config.getLoginButtonMarginTop()),
                        DisplayUtil.dip2px(this, rightMargin), 0);
            } else {
                loginLayoutParams.addRule(12, -1);
                loginLayoutParams.setMargins(DisplayUtil.dip2px(this, leftMargin),
                        0, DisplayUtil.dip2px(this, rightMargin), 0);
            }
        }
        loginBtnLayout.setLayoutParams(loginLayoutParams);

        RelativeLayout.LayoutParams protocolLayoutParams = (RelativeLayout.LayoutParams)
                protocolLayout.getLayoutParams();
        // offset pulls the row left by the padding the 30 minimum adds around a narrower checkbox,
        // so the visible box lands where configured. Width 20 with margin 10 gives 10 - (30 - 20)
        // = 0; a negative margin gives -(30 - 20) = -10; widths of 30 or more use the margin, or
        // 0, unchanged.
        int offset;
        if (this.config.getPrivacyMarginLeft() < 0) {
            offset = this.config.getCheckBoxWidth() > 30 ? 0
                    : -(30 - this.config.getCheckBoxWidth());
        } else {
            offset = this.config.getCheckBoxWidth() > 30 ? this.config.getPrivacyMarginLeft()
                    : this.config.getPrivacyMarginLeft()
                            - (30 - this.config.getCheckBoxWidth());
        }
        rightMargin =
                Math.max(this.config.getPrivacyMarginRight(), 0);
        int realSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measured here so the row's height is known for the fit checks below.
        protocolLayout.measure(realSpec, realSpec);
        if ((this.config.getPrivacyMarginTop() <= 0) && (this.config.getPrivacyMarginBottom() >= 0)) {
            if ((this.config.getPrivacyMarginBottom()
                    > 0) && (mScreenHeight - DisplayUtil.dip2px(this,
                    protocolLayout.getMeasuredHeight()
                            + this.config.getPrivacyMarginBottom()) > 0)) {
                protocolLayoutParams.addRule(12, -1);
                protocolLayoutParams.setMargins(DisplayUtil.dip2px(this, offset),
                        0, DisplayUtil.dip2px(this, rightMargin),
                        DisplayUtil.dip2px(this,
                                this.config.getPrivacyMarginBottom()));
            } else {
                protocolLayoutParams.addRule(10, -1);
                protocolLayoutParams.setMargins(DisplayUtil.dip2px(this, offset),
                        0, DisplayUtil.dip2px(this, rightMargin),
                        0);
            }
        } else {
            if ((this.config.getPrivacyMarginTop() > 0)
                    && (mScreenHeight - protocolLayout.getMeasuredHeight()
                    - DisplayUtil.dip2px(this,
                    this.config.getPrivacyMarginTop()) > 0)) {
                protocolLayoutParams.addRule(10, -1);
                protocolLayoutParams.setMargins(DisplayUtil.dip2px(this, offset),
                        DisplayUtil.dip2px(this,
                                this.config.getPrivacyMarginTop()),
                        DisplayUtil.dip2px(this, rightMargin), 0);
            } else {
                protocolLayoutParams.addRule(12, -1);
                protocolLayoutParams.setMargins(DisplayUtil.dip2px(this, offset),
                        0, DisplayUtil.dip2px(this, rightMargin), 0);
            }
        }
        protocolLayout.setLayoutParams(protocolLayoutParams);
    }

    /**
     * Registers with the FinishNotifier singleton so that notifyFinish closes this screen. The
     * finish is posted through runOnUiThread, so notifyFinish may be called from any thread. Only
     * one listener is held, so a newer registration replaces this one.
     */
    private void registerFinishListener() {
        FinishNotifier.getInstance().setListener(new FinishNotifier.FinishListener() {
            @Override
            public void onFinish() {
                AuthActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AuthActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Builds mainView, adds the caller's root view or inflated layout, works out the space
     * available, then creates and places the three controls and wires their listeners. The three
     * create calls must come before layoutViews, which reads their layout params and measured
     * sizes. A failure inside the try block is printed and skips the rest of it, including the
     * ConfigStore ready notification.
     */
    private void initContentView() {
        mainView = new RelativeLayout(this);
        mainView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The root view is taken once and cleared from the config. It is detached from any
        // previous parent first, because Android refuses to add a view that already has one.
        View logoView = this.config.getRootView();
        this.config.clearRootView();
        if (null != logoView) {
            ViewParent parent = logoView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(logoView);
            }
            mainView.addView(logoView);
        } else if (-1 != this.config.getRootViewWidth()) {
            getLayoutInflater().inflate(this.config.getRootViewWidth(), this.mainView);
        }

        setContentView(mainView);

        int orientation = getRequestedOrientation();
        mScreenHeight = DisplayUtil.getScreenHeight(this);
        mScreenWidth = DisplayUtil.getScreenWidth(this);
        // Requested orientation 1 is portrait and 0 is landscape; when the reported size
        // disagrees, the two are swapped, so 2340 wide by 1080 high under portrait becomes 1080
        // wide by 2340 high.
        if (((orientation == 1) && (mScreenWidth > mScreenHeight))
                || ((orientation == 0) && (mScreenWidth < mScreenHeight))) {
            int temp = mScreenHeight;
            mScreenHeight = mScreenWidth;
            mScreenWidth = temp;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A non-zero dialog width turns the window into a sized dialog, and the fit checks then
        // use the dialog size instead of the screen. Dialog mode 1 pins the window to the bottom
        // and ignores the Y offset.
        if (this.config.getDialogWidth() != 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Point size = new Point();
            this.getWindowManager().getDefaultDisplay().getSize(size);

            params.width = DisplayUtil.dip2px(this, this.config.getDialogWidth());
            params.height = DisplayUtil.dip2px(this, this.config.getDialogHeight());
            mScreenWidth = params.width;
            mScreenHeight = params.height;

            params.x = DisplayUtil.dip2px(this, this.config.getDialogOffsetX());
            if (this.config.getDialogMode() == 1) {
                getWindow().setGravity(Gravity.BOTTOM);
            } else {
                params.y = DisplayUtil.dip2px(this, this.config.getDialogOffsetY());
            }
            getWindow().setAttributes(params);
        }
        mainView.setFitsSystemWindows(true);
        mainView.setClipToPadding(true);

        try {
            createNumberView();
            mainView.addView(numberLayout);
            mainView.addView(createLoginButton());
            mainView.addView(createProtocolView());

            layoutViews();
            loginBtnLayout.setOnClickListener(this);
            checkBoxLayout.setOnClickListener(this);

            // Checking enables the login button and shows the checked image; unchecking disables
            // it. A disabled button delivers no click, so login needs the box ticked.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isSelected) {
                    View loginBtnLayout = AuthActivity.this.loginBtnLayout;
                    if (isSelected) {
                        loginBtnLayout.setEnabled(true);
                        try {
                            checkBox.setBackgroundResource(DisplayUtil.getResourceId(
                                    AuthActivity.this,
                                    config.getCheckedImage()));
                        } catch (Exception e) {
                            checkBox.setBackgroundResource(DisplayUtil.getResourceId(
                                    AuthActivity.this,
                                    ""));
                        }

                    } else {
                        loginBtnLayout.setEnabled(false);
                        try {
                            checkBox.setBackgroundResource(DisplayUtil.getResourceId(
                                    AuthActivity.this,
                                    config.getUncheckedImage()));
                        } catch (Exception e) {
                            checkBox.setBackgroundResource(DisplayUtil.getResourceId(
                                    AuthActivity.this,
                                    "ssosdk_unchecked"));
                        }
                    }
                }
            });
            // Clicks are turned back on only after every listener has been set.
            enableClicks();

            try {
                // setChecked(true) from the initial unchecked state fires the listener above; the
                // explicit background and enabled calls repeat its work. If an image lookup
                // throws, the box ends unchecked.
                if (config.isPrivacyChecked()) {
                    checkBox.setChecked(true);
                    checkBox.setBackgroundResource(
                            DisplayUtil.getResourceId(this, config.getCheckedImage()));
                    loginBtnLayout.setEnabled(true);
                } else {
                    checkBox.setChecked(false);
                    loginBtnLayout.setEnabled(false);
                    checkBox.setBackgroundResource(
                            DisplayUtil.getResourceId(this, config.getUncheckedImage()));
                }
            } catch (Exception e) {
                checkBox.setChecked(false);
            }

            // The return view is looked up in the caller-supplied root content; when it is
            // present, it sends cancel through onClick.
            navLeftView = findViewById(R.id.ssosdk_nav_page_return);
            if (navLeftView != null) {
                navLeftView.setOnClickListener(this);
            }
            // Reached only if every step above succeeded.
            ConfigStore.getInstance().notifyReady();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        String animationExitString = this.config.getExitAnimation();
        String animationEnterString = this.config.getEnterAnimation();
        if ((animationExitString != null) && (animationEnterString != null)) {
            overridePendingTransition(DisplayUtil.getAnimId(this, animationEnterString),
                    DisplayUtil.getAnimId(this, animationExitString));
        }
    }

    /**
     * On API 26 the platform rejects a fixed orientation on a translucent or floating activity, so
     * there the orientation is cleared; onCreate calls this before super.onCreate so the change is
     * in place before that check.
     */
    public void fixOreoOrientation() {
        if ((Build.VERSION.SDK_INT == 26) && (isTranslucent())) {
            unlockOrientation();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();
            if (viewId == R.id.ssosdk_login_btn_layout_view) {
                deliverResult(0);
            } else if (viewId == R.id.ssosdk_protocol_checkbox) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            } else if (viewId == R.id.ssosdk_nav_page_return) {
                deliverResult(1);
            }
        } catch (Throwable throwable) {
            DisplayUtil.logThrowable(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fixOreoOrientation();
        super.onCreate(savedInstanceState);
        this.config = ConfigStore.getInstance().getConfig();
        ConfigStore.getInstance().prepare();
        ConfigStore.getInstance().setCallback(null);
        if (this.config.getThemeStyle() != -1) {
            setTheme(this.config.getThemeStyle());
        }

        // The status bar starts translucent; a non-zero configured color replaces that with solid
        // status and navigation bars in that color.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (config.getStatusBarColor() != 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.config.getStatusBarColor());
            getWindow().setNavigationBarColor(this.config.getStatusBarColor());
        }
        // The light-status-bar flag (dark icons) follows isBackButtonVisible; otherwise all system
        // UI flags are cleared.
        if (this.config.isBackButtonVisible()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }

        Intent intent = getIntent();
        readIntent(intent);
        initContentView();
        registerFinishListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FinishNotifier.getInstance().clearListener();
        ConfigStore.getInstance().setCallback(null);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((clauseDialog != null) && (clauseDialog.isShowing())) {
                if (clauseDialog.handleBack()) {
                    return true;
                }
                clauseDialog.dismiss();
                consumed = true;
            } else if ((customDialog != null) && (customDialog.isShowing())) {
                if (customDialog.handleBack()) {
                    return true;
                }
                customDialog.dismiss();
                consumed = true;
            } else if ((extraDialog != null) && (extraDialog.isShowing())) {
                if (extraDialog.handleBack()) {
                    return true;
                }
                extraDialog.dismiss();
                consumed = true;
            } else if (!loadingErrored) {
                deliverResult(1);
            }
        }
        if (consumed) {
            return consumed;
        }
        return false;
    }
}
