/*
 * Wraps a Toolbar found under an activity's content view, or under a supplied root, and caches its
 * title, search, setting, share, back, cancel, dot and right-text child views once at
 * construction. Callers get an instance from a static with factory, then chain setters that change
 * visibility, text, colour resources, images and click listeners on those cached views. Most
 * setters return the manager, but the right-text setters return the TextView itself and so end the
 * chain. Several setters hide a sibling as a side effect: showing a title or a setting icon hides
 * the search text, and showing the cancel text hides the back icon, so the call order decides what
 * stays visible.
 */
package com.garvirel.android.modules.main.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBADimension;

public class ToolBarManager {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Root that holds the toolbar: the window's android.R.id.content view, or the view passed to
     * the two-argument factory.
     */
    private final View mContent;
    private Toolbar toolbar;
    private Activity activity;
    private TextView tvTitle, tvSearch, tvDot, tvRightText, tvCancel;
    private ImageView ivSearch, ivAudio, ivSetting, ivSetting1, ivBack, ivShare;

    private ToolBarManager(Activity activity) {
        this.activity = activity;
        // The lookup needs the activity's content view to be set already, so this constructor only
        // works after setContentView.
        mContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        initToolbar();
    }

    public static ToolBarManager with(AppCompatActivity activity) {
        return new ToolBarManager(activity);
    }

    public static ToolBarManager with(FragmentActivity activity, View mContent) {
        // The cast throws ClassCastException when the FragmentActivity is not an
        // AppCompatActivity.
        return new ToolBarManager((AppCompatActivity) activity, mContent);
    }

    private ToolBarManager(Activity activity, View mContent) {
        this.activity = activity;
        this.mContent = mContent;
        initToolbar();
    }

    private void initToolbar() {
        // Fails fast with a NullPointerException when the root has no toolbar, so every later
        // method can use toolbar without a null check.
        toolbar = mContent.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Child lookups are not checked, so a layout without one of these ids leaves its field
        // null, and a setter that touches that view then throws.
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvSearch = toolbar.findViewById(R.id.tvSearch);
        ivSearch = toolbar.findViewById(R.id.ivSearch);
        ivAudio = toolbar.findViewById(R.id.ivAudio);
        ivSetting = toolbar.findViewById(R.id.ivSetting);
        ivSetting1 = toolbar.findViewById(R.id.ivSetting1);
        tvRightText = toolbar.findViewById(R.id.tvRightText);
        ivBack = toolbar.findViewById(R.id.ivBack);
        ivShare = toolbar.findViewById(R.id.ivShare);
        tvCancel = toolbar.findViewById(R.id.tvCancel);
        tvDot = toolbar.findViewById(R.id.tvDot);
        // An empty built-in title keeps the Toolbar from drawing its own title beside tvTitle.
        toolbar.setTitle("");
        // Shows the custom back icon and binds it to onBackPressed; the next line then clears the
        // Toolbar's built-in navigation icon, so only ivBack is shown.
        setNavigationIcon(true);
        toolbar.setNavigationIcon(null);
    }

    public ImageView getRightSetting() {
        return ivSetting;
    }

    public ImageView getRightSetting1() {
        return ivSetting1;
    }

    public String getTextCancel() {
        // Reads the current text of the cancel view, whether or not setTextCancel has made it
        // visible.
        return tvCancel.getText().toString();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public int getToolbarHight() {
        if (toolbar == null) {
            return 0;
        }
        // The toolbar is non-null after construction, so this returns the measured height, which
        // is 0 until the view has been laid out.
        return toolbar.getHeight();
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ToolBarManager isShowIvAudio(boolean isVisibility) {
        if (isVisibility) {
            ivAudio.setVisibility(View.VISIBLE);
        } else {
            ivAudio.setVisibility(View.GONE);
        }
        return this;
    }

    public ToolBarManager setBackClick(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        return this;
    }

    /**
     * colorInt is a colour resource id, not a colour value; 0 is taken to mean a transparent
     * background.
     */
    public ToolBarManager setBackgroundColor(@ColorRes int colorInt) {
        if (colorInt == 0) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            return this;
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarManager setDotVisibility(int visibility) {
        tvDot.setVisibility(visibility);
        return this;
    }

    public ToolBarManager setIvAudio(View.OnClickListener listener) {
        ivAudio.setVisibility(View.VISIBLE);
        ivAudio.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager setIvSearch(View.OnClickListener onClickListener) {
        // A drawable of 0 keeps the icon already set in the layout.
        return setIvSearch(onClickListener, 0);
    }

    /**
     * Shows the search icon in place of the search text.
     */
    public ToolBarManager setIvSearch(View.OnClickListener onClickListener, @DrawableRes int drawableRes) {
        tvSearch.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(onClickListener);
        if (drawableRes != 0) {
            ivSearch.setImageResource(drawableRes);
        }
        return this;
    }

    public ToolBarManager setIvSetting1(View.OnClickListener onClickListener, @DrawableRes int drawableRes) {
        tvSearch.setVisibility(View.GONE);
        ivSetting1.setVisibility(View.VISIBLE);
        // A null listener keeps whatever click listener ivSetting1 already had.
        if (onClickListener != null) {
            ivSetting1.setOnClickListener(onClickListener);
        }
        ivSetting1.setImageResource(drawableRes);
        return this;
    }

    public ToolBarManager setIvSetting(View.OnClickListener onClickListener) {
        tvSearch.setVisibility(View.GONE);
        ivSetting.setVisibility(View.VISIBLE);
        ivSetting.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Unlike the one-argument overload, visibility here follows the drawable: 0 hides the icon and
     * any other id shows it.
     */
    public ToolBarManager setIvSetting(View.OnClickListener onClickListener, @DrawableRes int drawableRes) {
        tvSearch.setVisibility(View.GONE);
        if (onClickListener != null) {
            ivSetting.setOnClickListener(onClickListener);
        }
        ivSetting.setImageResource(drawableRes);
        if (drawableRes == 0) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ToolBarManager setNavigationIcon(boolean isReturn) {
        if (isReturn) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        // Resets the back click to onBackPressed, replacing any listener set earlier through
        // setBackClick, so call setBackClick after this method.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return this;
    }

    public ToolBarManager setNavigationIcon(int imageRes) {
        ivBack.setImageResource(imageRes);
        // This overload also resets the click to onBackPressed but leaves visibility unchanged.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return this;
    }

    public TextView setRightText(String title, View.OnClickListener onClickListener) {
        // Delegates with a fixed colour resource id and returns the TextView, not the manager.
        return setRightText(title, 2131100328, onClickListener);
    }

    public TextView setRightText(String title, @ColorRes int colorInt, View.OnClickListener onClickListener) {
        tvRightText.setText(title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setTextColor(ContextCompat.getColor(activity, colorInt));
        if (onClickListener != null) {
            tvRightText.setOnClickListener(onClickListener);
        }
        return tvRightText;
    }

    /**
     * Only changes the text; unlike the other overloads it neither shows the cancel view nor hides
     * the back icon.
     */
    public ToolBarManager setTextCancel(String tvCancel) {
        this.tvCancel.setText(tvCancel);
        return this;
    }

    public ToolBarManager setTextCancel(String tvCancel, @ColorRes int colorInt) {
        // The cancel text takes the back icon's place, so the back icon is hidden first.
        ivBack.setVisibility(View.GONE);
        this.tvCancel.setVisibility(View.VISIBLE);
        this.tvCancel.setText(tvCancel);
        this.tvCancel.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarManager setTextCancel(String tvCancel, @ColorRes int colorInt, View.OnClickListener listener) {
        ivBack.setVisibility(View.GONE);
        this.tvCancel.setVisibility(View.VISIBLE);
        this.tvCancel.setText(tvCancel);
        this.tvCancel.setOnClickListener(listener);
        this.tvCancel.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarManager setTitle(CharSequence title) {
        // Delegates with the same fixed colour resource id that setRightText uses.
        return setTitle(title, 2131100328);
    }

    public ToolBarManager setTitle(CharSequence title, @ColorRes int colorInt) {
        // Showing the title hides the search text, since both appear in the same toolbar.
        tvSearch.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public void setToolbarVisibility(boolean visibility) {
        if (visibility) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * color and resBackground are resource ids. The method turns the right text into a small bold
     * button: text size 12 (scaled pixels), fixed 52 by 24 dp, 16 dp right margin and no padding.
     */
    public TextView setRightTextBackground(String title, int color, int resBackground, View.OnClickListener onClickListener) {
        tvRightText.setText(title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setTextSize(12);
        tvRightText.setTextColor(ContextCompat.getColor(activity, color));
        tvRightText.setBackground(ContextCompat.getDrawable(activity, resBackground));
        tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The cast needs tvRightText's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvRightText.getLayoutParams();
        layoutParams.height = MBADimension.dip2px(24);
        layoutParams.width = MBADimension.dip2px(52);
        layoutParams.rightMargin = MBADimension.dip2px(16);
        // Zero padding keeps the text inside the fixed 24 dp height set above.
        tvRightText.setPadding(0, 0, 0, 0);
        tvRightText.setLayoutParams(layoutParams);
        if (onClickListener != null) {
            tvRightText.setOnClickListener(onClickListener);
        }
        return tvRightText;
    }

    /**
     * Recolours the right text and enables or disables its clicks; its text and visibility are
     * left as they are.
     */
    public TextView setRightTextColor(@ColorRes int textColor, boolean isEnabled) {
        tvRightText.setTextColor(ContextCompat.getColor(activity, textColor));
        tvRightText.setEnabled(isEnabled);
        return tvRightText;
    }

    public ToolBarManager setSearch() {
        // Only shows the search text; its click listener is set separately through setSearchClick.
        tvSearch.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarManager setSearchClick(View.OnClickListener listener) {
        tvSearch.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager setShare() {
        // Only shows the share icon; its listener comes from setShareClick.
        ivShare.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarManager setShareClick(View.OnClickListener listener) {
        ivShare.setOnClickListener(listener);
        return this;
    }
}
