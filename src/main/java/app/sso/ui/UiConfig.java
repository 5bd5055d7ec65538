/*
 * Carries style and layout values for a screen made of a title bar, logo, number text, login
 * button, check box with privacy text, slogan and an optional dialog frame. Builder(context, mode)
 * seeds the values from the screen size and a mode. Mode 1 sets fullScreen with positions stacked
 * down the height, and mode 2 sets dialogMode 1 with sizes taken from the width; both share the
 * same text, image and colour defaults. Setters on the Builder override single values, and build()
 * copies them into a UiConfig that is then read through getters. Only the root view can change
 * after building, via setRootView and clearRootView.
 */
package app.sso.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import app.sso.util.DisplayUtil;
import com.baidu.haotian.sso.R;

/**
 * Values are stored exactly as the Builder holds them at build(); no range checks or conversions
 * happen here.
 */
public class UiConfig {
    private int titleBarColor;
    private boolean backButtonVisible;
    /**
     * The Builder never assigns its rootView, so this starts null; it is attached later with
     * setRootView and released with clearRootView.
     */
    private View rootView;
    private int rootViewWidth;
    private int rootViewHeight;
    private int rootViewGravity;
    private int titleTextColor;
    private int returnImageWidth;
    private int returnImageHeight;
    private int navBarHeight;
    /**
     * Seeded per mode by the Builder: 0.5 for mode 1 and 0 for mode 2.
     */
    private float backgroundAlpha;
    private int statusBarColor;
    private String titleText;
    private int numberTextSize;
    private int numberTextColor;
    /**
     * The left offset is 0 in every mode. The top offset is derived in the Builder, below the logo
     * in mode 1 and from the width in mode 2.
     */
    private int numberLeftOffset;
    private int numberTopOffset;
    private int numberBottomOffset;
    private String loginButtonText;
    private int loginButtonTextSize;
    private int loginButtonTextColor;
    /**
     * Image, background and animation settings like this one are held as name strings; nothing in
     * this class turns them into resources.
     */
    private String loginButtonBackground;
    private int loginButtonWidth;
    private int loginButtonHeight;
    private int loginButtonMarginLeft;
    private int loginButtonMarginRight;
    private int loginButtonMarginTop;
    private int loginButtonMarginBottom;
    private String checkedImage;
    private String uncheckedImage;
    private int checkBoxWidth;
    private int checkBoxHeight;
    /**
     * Initial state of the privacy check box; the Builder starts it unchecked.
     */
    private boolean privacyChecked;
    private String privacyText;
    /**
     * The link names and URLs are set together with privacyText by setPrivacyTexts, and stay null
     * until it accepts a text.
     */
    private String privacyLinkName1;
    private String privacyLinkUrl1;
    private String privacyLinkName2;
    private String privacyLinkUrl2;
    private int privacyTextSize;
    private int privacyTextColor;
    private int privacyLinkColor;
    private boolean privacyTextBold;
    private int privacyMarginLeft;
    private int privacyMarginRight;
    private int checkBoxMarginRight;
    private int checkBoxMarginLeft;
    private int checkBoxMarginTop;
    private int checkBoxMarginBottom;
    private int privacyMarginTop;
    private int privacyMarginBottom;
    private String enterAnimation;
    private String popExitAnimation;
    private String exitAnimation;
    private String popEnterAnimation;
    /**
     * Dialog size: mode 2 uses the screen width and 0.75 of it, while mode 1 leaves both at 0.
     */
    private int dialogWidth;
    private int dialogHeight;
    private int dialogOffsetX;
    private int dialogOffsetY;
    /**
     * The Builder seeds this as 0 for mode 1 and 1 for mode 2.
     */
    private int dialogMode;
    /**
     * A theme resource id in mode 1, where it is the platform light no-action-bar theme, but -1 in
     * mode 2.
     */
    private int themeStyle;
    private int logoWidth;
    private int logoHeight;
    private int logoMarginTop;
    private int logoMarginBottom;
    private int logoMarginLeft;
    private int logoMarginRight;
    private boolean fullScreen;
    private String logoImage;
    private int sloganTextSize;
    private int sloganTextColor;
    private int sloganOffsetX;
    private int sloganOffsetY;
    private boolean sloganVisible;
    private int navBarDividerColor;
    private String returnImage;
    private boolean returnImageVisible;
    private int dialogButtonColor;
    private String dialogCloseImage;
    private int titleTextSize;
    private boolean statusBarDarkFont;
    private int backgroundColor;
    private boolean navigationBarVisible;
    private int navigationBarColor;
    /**
     * Up to five colours from setButtonColors; slots never given stay 0.
     */
    private int[] buttonColors;
    private boolean logoVisible;
    private int navLineHeight;
    private boolean textCentered;

    /**
     * Copies each Builder field, so setters called on the Builder after build() do not affect this
     * config.
     */
    private UiConfig(Builder builder) {
        this.titleBarColor = builder.titleBarColor;
        this.backButtonVisible = builder.backButtonVisible;
        this.rootView = builder.rootView;
        this.rootViewWidth = builder.rootViewWidth;
        this.rootViewHeight = builder.rootViewHeight;
        this.rootViewGravity = builder.rootViewGravity;
        this.titleTextColor = builder.titleTextColor;
        this.returnImageWidth = builder.returnImageWidth;
        this.returnImageHeight = builder.returnImageHeight;
        this.navBarHeight = builder.navBarHeight;
        this.backgroundAlpha = builder.backgroundAlpha;
        this.statusBarColor = builder.statusBarColor;
        this.titleText = builder.titleText;
        this.numberTextSize = builder.numberTextSize;
        this.numberTextColor = builder.numberTextColor;
        this.numberLeftOffset = builder.numberLeftOffset;
        this.numberTopOffset = builder.numberTopOffset;
        this.numberBottomOffset = builder.numberBottomOffset;
        this.loginButtonText = builder.loginButtonText;
        this.loginButtonTextSize = builder.loginButtonTextSize;
        this.loginButtonTextColor = builder.loginButtonTextColor;
        this.loginButtonBackground = builder.loginButtonBackground;
        this.loginButtonWidth = builder.loginButtonWidth;
        this.loginButtonHeight = builder.loginButtonHeight;
        this.loginButtonMarginLeft = builder.loginButtonMarginLeft;
        this.loginButtonMarginRight = builder.loginButtonMarginRight;
        this.loginButtonMarginTop = builder.loginButtonMarginTop;
        this.loginButtonMarginBottom = builder.loginButtonMarginBottom;
        this.checkedImage = builder.checkedImage;
        this.uncheckedImage = builder.uncheckedImage;
        this.checkBoxWidth = builder.checkBoxWidth;
        this.checkBoxHeight = builder.checkBoxHeight;
        this.privacyChecked = builder.privacyChecked;
        this.privacyText = builder.privacyText;
        this.privacyLinkName1 = builder.privacyLinkName1;
        this.privacyLinkUrl1 = builder.privacyLinkUrl1;
        this.privacyLinkName2 = builder.privacyLinkName2;
        this.privacyLinkUrl2 = builder.privacyLinkUrl2;
        this.privacyTextSize = builder.privacyTextSize;
        this.privacyTextColor = builder.privacyTextColor;
        this.privacyLinkColor = builder.privacyLinkColor;
        this.privacyTextBold = builder.privacyTextBold;
        this.privacyMarginLeft = builder.privacyMarginLeft;
        this.privacyMarginRight = builder.privacyMarginRight;
        this.checkBoxMarginRight = builder.checkBoxMarginRight;
        this.checkBoxMarginLeft = builder.checkBoxMarginLeft;
        this.checkBoxMarginTop = builder.checkBoxMarginTop;
        this.checkBoxMarginBottom = builder.checkBoxMarginBottom;
        this.privacyMarginTop = builder.privacyMarginTop;
        this.privacyMarginBottom = builder.privacyMarginBottom;
        this.enterAnimation = builder.enterAnimation;
        this.popExitAnimation = builder.popExitAnimation;
        this.exitAnimation = builder.exitAnimation;
        this.popEnterAnimation = builder.popEnterAnimation;
        this.dialogWidth = builder.dialogWidth;
        this.dialogHeight = builder.dialogHeight;
        this.dialogOffsetX = builder.dialogOffsetX;
        this.dialogOffsetY = builder.dialogOffsetY;
        this.dialogMode = builder.dialogMode;
        this.themeStyle = builder.themeStyle;
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.logoMarginTop = builder.logoMarginTop;
        this.logoMarginBottom = builder.logoMarginBottom;
        this.logoMarginLeft = builder.logoMarginLeft;
        this.logoMarginRight = builder.logoMarginRight;
        this.fullScreen = builder.fullScreen;
        this.logoImage = builder.logoImage;
        this.sloganTextSize = builder.sloganTextSize;
        this.sloganTextColor = builder.sloganTextColor;
        this.sloganOffsetX = builder.sloganOffsetX;
        this.sloganOffsetY = builder.sloganOffsetY;
        this.sloganVisible = builder.sloganVisible;
        this.backgroundAlpha = builder.backgroundAlpha;
        this.navBarDividerColor = builder.navBarDividerColor;
        this.returnImage = builder.returnImage;
        this.returnImageVisible = builder.returnImageVisible;
        this.dialogButtonColor = builder.dialogButtonColor;
        this.dialogCloseImage = builder.dialogCloseImage;
        this.titleTextSize = builder.titleTextSize;
        this.statusBarDarkFont = builder.statusBarDarkFont;
        this.backgroundColor = builder.backgroundColor;
        this.navigationBarVisible = builder.navigationBarVisible;
        this.navigationBarColor = builder.navigationBarColor;
        // The array is cloned because setButtonColors writes into the Builder's array in place;
        // sharing it would let later calls change configs already built.
        this.buttonColors = builder.buttonColors.clone();
        this.logoVisible = builder.logoVisible;
        this.navLineHeight = builder.navLineHeight;
        this.textCentered = builder.textCentered;
    }

    /**
     * 0 unless setTitleTextSize was called, since neither mode sets it.
     */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * true from the Builder's field initializer, which neither the constructor nor any setter
     * changes.
     */
    public boolean isLogoVisible() {
        return logoVisible;
    }

    /**
     * 1 from the Builder's field initializer.
     */
    public int getNavLineHeight() {
        return navLineHeight;
    }

    /**
     * false unless set, since the Builder leaves it at the default.
     */
    public boolean isTextCentered() {
        return textCentered;
    }

    /**
     * -1 in both modes, unlike the computed button heights and margins.
     */
    public int getLoginButtonWidth() {
        return loginButtonWidth;
    }

    public boolean isSloganVisible() {
        return sloganVisible;
    }

    /**
     * 0 in mode 2, since only mode 1 computes the logo size and margins.
     */
    public int getLogoHeight() {
        return logoHeight;
    }

    /**
     * Protected, so only code in this package or a subclass can attach the view after build().
     */
    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public int getLogoMarginLeft() {
        return logoMarginLeft;
    }

    public int getLogoMarginRight() {
        return logoMarginRight;
    }

    public int getLogoMarginTop() {
        return logoMarginTop;
    }

    public int getLogoMarginBottom() {
        return logoMarginBottom;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * 0.068 of the screen height in mode 1, a fixed 44 in mode 2.
     */
    public int getNavBarHeight() {
        return navBarHeight;
    }

    public int getNavBarDividerColor() {
        return navBarDividerColor;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public String getReturnImage() {
        return returnImage;
    }

    public int getReturnImageHeight() {
        return returnImageHeight;
    }

    public int getReturnImageWidth() {
        return returnImageWidth;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * Gravity.CENTER from the Builder's initializer.
     */
    public int getRootViewGravity() {
        return rootViewGravity;
    }

    /**
     * In mode 1 this is measured from the same origin as logoMarginTop, because it is derived as
     * logoMarginTop + logoHeight + gap.
     */
    public int getNumberTopOffset() {
        return numberTopOffset;
    }

    public int getNumberBottomOffset() {
        return numberBottomOffset;
    }

    public int getNumberTextColor() {
        return numberTextColor;
    }

    public int getNumberLeftOffset() {
        return numberLeftOffset;
    }

    public int getNumberTextSize() {
        return numberTextSize;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public int getPrivacyMarginLeft() {
        return privacyMarginLeft;
    }

    public int getPrivacyMarginRight() {
        return privacyMarginRight;
    }

    /**
     * Drops the view reference so this config no longer holds it; getRootView returns null
     * afterwards.
     */
    public void clearRootView() {
        rootView = null;
    }

    /**
     * Placed below the button: button top + height + gap in mode 1, or button top + 1.4 × height
     * in mode 2.
     */
    public int getPrivacyMarginTop() {
        return privacyMarginTop;
    }

    public String getPopEnterAnimation() {
        return popEnterAnimation;
    }

    public int getPrivacyMarginBottom() {
        return privacyMarginBottom;
    }

    public String getPopExitAnimation() {
        return popExitAnimation;
    }

    public int getDialogButtonColor() {
        return dialogButtonColor;
    }

    public String getEnterAnimation() {
        return enterAnimation;
    }

    public String getDialogCloseImage() {
        return dialogCloseImage;
    }

    public String getExitAnimation() {
        return exitAnimation;
    }

    public int getCheckBoxMarginBottom() {
        return checkBoxMarginBottom;
    }

    public int getCheckBoxHeight() {
        return checkBoxHeight;
    }

    public int getCheckBoxMarginRight() {
        return checkBoxMarginRight;
    }

    public String getCheckedImage() {
        return checkedImage;
    }

    public int getCheckBoxMarginLeft() {
        return checkBoxMarginLeft;
    }

    public int getCheckBoxWidth() {
        return checkBoxWidth;
    }

    public int getCheckBoxMarginTop() {
        return checkBoxMarginTop;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getPrivacyLinkColor() {
        return privacyLinkColor;
    }

    public int getSloganOffsetX() {
        return sloganOffsetX;
    }

    /**
     * -1 from the Builder, as is the width.
     */
    public int getRootViewHeight() {
        return rootViewHeight;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public String getPrivacyLinkName1() {
        return privacyLinkName1;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public String getPrivacyLinkName2() {
        return privacyLinkName2;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public String getPrivacyLinkUrl1() {
        return privacyLinkUrl1;
    }

    /**
     * White in mode 1 and 0 in any other mode.
     */
    public int getTitleBarColor() {
        return titleBarColor;
    }

    public String getPrivacyLinkUrl2() {
        return privacyLinkUrl2;
    }

    /**
     * Check for -1, which mode 2 stores instead of a theme id.
     */
    public int getThemeStyle() {
        return themeStyle;
    }

    public View getRootView() {
        return rootView;
    }

    public String getUncheckedImage() {
        return uncheckedImage;
    }

    public int getRootViewWidth() {
        return rootViewWidth;
    }

    public int getDialogMode() {
        return dialogMode;
    }

    public String getLoginButtonBackground() {
        return loginButtonBackground;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getLoginButtonHeight() {
        return loginButtonHeight;
    }

    /**
     * 0 outside mode 2.
     */
    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getLoginButtonMarginLeft() {
        return loginButtonMarginLeft;
    }

    public int getDialogOffsetX() {
        return dialogOffsetX;
    }

    public int getLoginButtonMarginRight() {
        return loginButtonMarginRight;
    }

    public int getDialogOffsetY() {
        return dialogOffsetY;
    }

    /**
     * In mode 1 this lies 0.09 of the screen height below numberTopOffset; in mode 2 it is 0.274
     * of the width.
     */
    public int getLoginButtonMarginTop() {
        return loginButtonMarginTop;
    }

    /**
     * true only for mode 1.
     */
    public boolean isBackButtonVisible() {
        return backButtonVisible;
    }

    public int getLoginButtonMarginBottom() {
        return loginButtonMarginBottom;
    }

    public boolean isReturnImageVisible() {
        return returnImageVisible;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public int getLoginButtonTextColor() {
        return loginButtonTextColor;
    }

    public boolean isPrivacyTextBold() {
        return privacyTextBold;
    }

    public int getLoginButtonTextSize() {
        return loginButtonTextSize;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Starts from mode-based defaults and lets callers override single values through chained
     * setters, each returning this. build() may be called more than once, and each call makes an
     * independent UiConfig.
     */
    public static class Builder {
        private int dialogOffsetX;
        private int dialogOffsetY;
        /**
         * Field initializers run before the constructor body, so any value the constructor
         * assigns, titleTextColor for one, replaces the initializer.
         */
        private int titleBarColor = 0;
        private boolean backButtonVisible = false;
        private View rootView = null;
        /**
         * -1 for both root view sizes, kept as the built value because nothing in the Builder
         * changes them.
         */
        private int rootViewWidth = -1;
        private int rootViewHeight = -1;
        private int rootViewGravity = Gravity.CENTER;
        private int titleTextColor = -1;
        /**
         * -2 for the return image size until setReturnImageWidth or setReturnImageHeight change
         * it; the constructor leaves these alone.
         */
        private int returnImageWidth = -2;
        private int returnImageHeight = -2;
        private String titleText;
        private int navBarHeight;
        private int logoWidth;
        private int logoHeight;
        private int logoMarginLeft;
        private int logoMarginRight;
        private int logoMarginTop;
        private int logoMarginBottom;
        private int numberTopOffset;
        private int numberBottomOffset;
        private int loginButtonMarginLeft;
        private int loginButtonMarginRight;
        private int loginButtonHeight;
        private int loginButtonMarginTop;
        private int privacyMarginTop;
        private int privacyMarginBottom;
        private int sloganOffsetY;
        private int sloganOffsetX;
        private int dialogMode;
        private boolean fullScreen;
        private float backgroundAlpha;
        private String returnImage;
        private boolean returnImageVisible;
        private String enterAnimation;
        private String exitAnimation;
        private String popEnterAnimation;
        private String popExitAnimation;
        private int themeStyle;
        private int loginButtonMarginBottom;
        private int dialogWidth;
        private int dialogHeight;
        private int numberTextSize;
        private int numberTextColor;
        private int numberLeftOffset;
        private String loginButtonText;
        private int loginButtonTextColor;
        private int loginButtonTextSize;
        private String loginButtonBackground;
        private int loginButtonWidth;
        private String checkedImage;
        private String uncheckedImage;
        private int checkBoxWidth;
        private int checkBoxHeight;
        private boolean privacyChecked;
        private String privacyText;
        private int checkBoxMarginRight;
        private int checkBoxMarginLeft;
        private int checkBoxMarginTop;
        private int checkBoxMarginBottom;
        private String privacyLinkName1;
        private String privacyLinkUrl1;
        private String privacyLinkName2;
        private String privacyLinkUrl2;
        private int privacyTextSize;
        private int privacyTextColor;
        private int privacyLinkColor;
        private boolean privacyTextBold;
        private int privacyMarginLeft;
        private int privacyMarginRight;
        private String logoImage;
        private int sloganTextSize;
        private int sloganTextColor;
        private boolean sloganVisible;
        private int statusBarColor;
        private int navBarDividerColor;
        private int dialogButtonColor;
        private String dialogCloseImage;
        private int titleTextSize;
        private boolean statusBarDarkFont;
        private int backgroundColor;
        /**
         * Starts visible; setNavigationBarVisible is the only place that changes it.
         */
        private boolean navigationBarVisible = true;
        private int navigationBarColor;
        /**
         * Fixed at five slots; setButtonColors writes into it in place.
         */
        private int[] buttonColors = new int[5];
        private boolean logoVisible = true;
        /**
         * Default 1, left unchanged by the constructor and by every setter.
         */
        private int navLineHeight = 1;
        private boolean textCentered;

        /**
         * Any mode other than 1 or 2 skips both branches, so layout fields stay at 0 or their
         * initializers and only the shared defaults below apply. Values are computed from the
         * converted screen size and truncated to int at each step.
         */
        public Builder(Context context, int mode) {
            // Both sizes pass through DisplayUtil.pxToDp first; mode 2 derives everything from the
            // width alone.
            int screenWidth = DisplayUtil.pxToDp(context, DisplayUtil.getScreenWidth(context));
            int screenHeight = DisplayUtil.pxToDp(context, DisplayUtil.getScreenHeight(context));
            if (mode == 1) {
                titleBarColor = Color.WHITE;
                backButtonVisible = true;
                titleText = context.getString(R.string.ssosdk_nav_title);
                // Example with DisplayUtil giving 360 by 640: navBarHeight is (int) 43.52 = 43,
                // and logoWidth is 302 from 302.4.
                double height = screenHeight;
                navBarHeight = (int) (height * 0.068);
                double width = screenWidth;
                double logoWidthExact = 0.84 * width;
                logoWidth = (int) logoWidthExact;
                // Height uses the unrounded 302.4, giving (int) 220.752 = 220; the left and right
                // margins come to 28 and the top margin to 81.
                logoHeight = (int) (logoWidthExact * 0.73);
                logoMarginLeft = (int) (0.08 * width);
                logoMarginRight = logoMarginLeft;
                logoMarginTop = (int) (height * 0.128);
                logoMarginBottom = 0;
                // gap (19 in the example) separates the logo from the number and the button from
                // the privacy text, so changing the logo sizes shifts every position below it.
                int gap = (int) (0.03 * height);
                // numberTop and numberTopOffset are one value: 81 + 220 + 19 = 320. The button top
                // is then 320 + 57 = 377, the button height 46 and the side margins 36, giving
                // privacyMarginTop 377 + 46 + 19 = 442.
                int numberTop = numberTopOffset = logoMarginTop + logoHeight + gap;
                numberBottomOffset = 0;
                int buttonTop = numberTop + (int) (0.09 * height);
                int buttonHeight = (int) (width * 0.13);
                loginButtonMarginRight = loginButtonMarginLeft = (int) (width * 0.1);
                loginButtonHeight = buttonHeight;
                loginButtonMarginTop = buttonTop;
                privacyMarginTop = buttonTop + buttonHeight + gap;
                privacyMarginBottom = 0;
                // 0.042 of the height, which is 26 in the example.
                sloganOffsetY = (int) (height * 0.042);
                sloganOffsetX = 0;
                dialogMode = 0;
                // fullScreen true with backgroundAlpha 0.5; mode 2 sets false and 0 instead.
                fullScreen = true;
                backgroundAlpha = 0.5f;
                returnImage = "ssosdk_return_arrow_bg";
                returnImageVisible = true;
                enterAnimation = "ssosdk_fade_in";
                exitAnimation = "ssosdk_fade_out";
                popEnterAnimation = "ssosdk_fade_in";
                popExitAnimation = "ssosdk_fade_out";
                this.themeStyle = android.R.style.Theme_DeviceDefault_Light_NoActionBar;
            } else if (mode == 2) {
                backButtonVisible = false;
                double width = screenWidth;
                int scaledHeight = (int) (0.75 * width);
                numberTopOffset = (int) (width * 0.13);
                numberBottomOffset = 0;
                int buttonMargin = (int) (0.1 * width);
                int buttonTop = (int) (0.274 * width);
                // 0.167 of 80% of the width, which is 48 for width 360 (288 × 0.167 = 48.096).
                int buttonHeight = (int) (0.8 * width * 0.167);
                loginButtonMarginLeft = buttonMargin;
                loginButtonMarginRight = buttonMargin;
                loginButtonHeight = buttonHeight;
                loginButtonMarginTop = buttonTop;
                loginButtonMarginBottom = 0;
                // The privacy text sits 1.4 button heights below the button top: 98 + 67.2
                // truncates to 165.
                privacyMarginTop = (int) (buttonTop + buttonHeight * 1.4);
                privacyMarginBottom = 0;
                sloganOffsetY = (int) (0.04 * width);
                sloganOffsetX = 0;
                dialogMode = 1;
                dialogWidth = screenWidth;
                dialogHeight = scaledHeight;
                fullScreen = false;
                // The title bar height is a fixed 44 here rather than a screen fraction, and the
                // return image starts hidden.
                navBarHeight = 44;
                backgroundAlpha = 0f;
                returnImage = "ssosdk_return_x_bg";
                returnImageVisible = false;
                enterAnimation = "ssosdk_pop_in";
                exitAnimation = "ssosdk_pop_out";
                popEnterAnimation = "ssosdk_fade_in";
                popExitAnimation = "ssosdk_fade_out";
                // -1 here, unlike the platform theme id used in mode 1.
                this.themeStyle = -1;
            }
            // Shared defaults for every mode. They run after the mode branches, so they overwrite
            // any branch value of the same field, such as loginButtonMarginBottom.
            numberTextSize = 20;
            numberTextColor = Color.BLACK;
            numberLeftOffset = 0;
            // The button and privacy texts are read from the given context's string resources at
            // construction time.
            loginButtonText = context.getString(R.string.ssosdk_logbtn_txt);
            loginButtonTextColor = Color.WHITE;
            loginButtonTextSize = 18;
            loginButtonBackground = "ssosdk_login_btn_selector";
            // The button width starts at -1 in both modes, unlike the computed heights and
            // margins.
            loginButtonWidth = -1;
            loginButtonMarginBottom = 0;
            checkedImage = "ssosdk_checked";
            uncheckedImage = "ssosdk_unchecked";
            checkBoxWidth = 16;
            checkBoxHeight = 16;
            privacyChecked = false;
            privacyText = context.getString(R.string.ssosdk_privacy);
            checkBoxMarginRight = 8;
            checkBoxMarginLeft = 0;
            checkBoxMarginTop = 0;
            checkBoxMarginBottom = 0;
            // The privacy links start null and are filled only by setPrivacyTexts.
            privacyLinkName1 = null;
            privacyLinkUrl1 = null;
            privacyLinkName2 = null;
            privacyLinkUrl2 = null;
            privacyTextSize = 12;
            privacyTextColor = Color.BLACK;
            privacyLinkColor = Color.parseColor("#2468F2");
            privacyTextBold = false;
            privacyMarginLeft = 52;
            privacyMarginRight = 52;
            logoImage = "ssosdk_logo";
            sloganTextSize = 12;
            sloganTextColor = Color.parseColor("#FF999999");
            sloganVisible = true;
            // -1 here; it changes only through setStatusBarColor.
            statusBarColor = -1;
            this.titleTextColor = Color.BLACK;
            navBarDividerColor = Color.parseColor("#CCCCCC");
            dialogButtonColor = -16742704;
            dialogCloseImage = "ssosdk_return_x_bg";
        }

        /**
         * Each call makes a new config from the current values; setters used afterwards affect
         * only later builds.
         */
        public UiConfig build() {
            return new UiConfig(this);
        }

        /**
         * Replaces only the checked-state image; uncheckedImage keeps its default name.
         */
        public Builder setCheckedImage(String checkedImage) {
            this.checkedImage = checkedImage;
            return this;
        }

        public Builder setLoginButtonBackground(String loginButtonBackground) {
            this.loginButtonBackground = loginButtonBackground;
            return this;
        }

        /**
         * Overrides only the flag; dialog sizes already computed for mode 2 stay as they were.
         */
        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * Overrides the mode's seeded value of 0.5 or 0.
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * Mode 1 starts visible and mode 2 hidden; this overrides either.
         */
        public Builder setReturnImageVisible(boolean returnImageVisible) {
            this.returnImageVisible = returnImageVisible;
            return this;
        }

        /**
         * Replaces the mode's default name, which differs between mode 1 and mode 2.
         */
        public Builder setReturnImage(String returnImage) {
            this.returnImage = returnImage;
            return this;
        }

        public Builder setReturnImageHeight(int returnImageHeight) {
            this.returnImageHeight = returnImageHeight;
            return this;
        }

        public Builder setReturnImageWidth(int returnImageWidth) {
            this.returnImageWidth = returnImageWidth;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        // Only taken over when the text contains the operator-terms placeholder.
        public Builder setPrivacyTexts(String privacyText, String privacyLinkName1, String privacyLinkUrl1, String privacyLinkName2, String privacyLinkUrl2) {
            // A null privacyText throws NullPointerException from contains. Text matching neither
            // placeholder leaves all five values as they were, so links are never set without
            // their text.
            if (privacyText.contains("$$运营商条款$$") || privacyText.contains("$$《运营商条款》$$")) {
                this.privacyText = privacyText;
                this.privacyLinkName1 = privacyLinkName1;
                this.privacyLinkUrl1 = privacyLinkUrl1;
                this.privacyLinkName2 = privacyLinkName2;
                this.privacyLinkUrl2 = privacyLinkUrl2;
            }
            return this;
        }

        public Builder setDialogButtonColor(int dialogButtonColor) {
            this.dialogButtonColor = dialogButtonColor;
            return this;
        }

        public Builder setDialogCloseImage(String dialogCloseImage) {
            this.dialogCloseImage = dialogCloseImage;
            return this;
        }

        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * Default 20 in both modes.
         */
        public Builder setNumberTextSize(int numberTextSize) {
            this.numberTextSize = numberTextSize;
            return this;
        }

        // Colour strings are parsed as Color.parseColor does ("#RRGGBB", "#AARRGGBB" or a name).
        public Builder setTitleTextColor(String titleTextColor) {
            // A string Color.parseColor cannot read throws IllegalArgumentException, and the field
            // keeps its old value; the same holds for the other string colour setters.
            this.titleTextColor = Color.parseColor(titleTextColor);
            return this;
        }

        public Builder setNumberTextColor(String numberTextColor) {
            this.numberTextColor = Color.parseColor(numberTextColor);
            return this;
        }

        public Builder setStatusBarColor(String statusBarColor) {
            this.statusBarColor = Color.parseColor(statusBarColor);
            return this;
        }

        public Builder setStatusBarDarkFont(boolean statusBarDarkFont) {
            this.statusBarDarkFont = statusBarDarkFont;
            return this;
        }

        /**
         * Unlike the string colour setters, this one takes a colour int as given.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setNavigationBarVisible(boolean navigationBarVisible) {
            this.navigationBarVisible = navigationBarVisible;
            return this;
        }

        /**
         * 0 until this setter is called, since the constructor leaves it alone.
         */
        public Builder setNavigationBarColor(String navigationBarColor) {
            this.navigationBarColor = Color.parseColor(navigationBarColor);
            return this;
        }

        /**
         * Writes at most five colours, in order. Three strings set slots 0–2 and leave slots 3–4
         * as they were, and a sixth or later string is ignored. If a parse fails midway, the
         * earlier slots are already changed.
         */
        public Builder setButtonColors(String... buttonColors) {
            for (int i = 0; i < buttonColors.length && i < this.buttonColors.length; i++) {
                this.buttonColors[i] = Color.parseColor(buttonColors[i]);
            }
            return this;
        }
    }
}
