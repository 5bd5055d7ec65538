/*
 * Drives a toolbar that sits under a status-bar spacer and changes style with scroll position:
 * style 1 is shown at the top and style 2 once the content has scrolled. Callers build it with a
 * with factory, set style 1 through setStyle1 or setStyle3 (applied at once) and style 2 through
 * setStyle2 (only stored), then attach a RecyclerView or a WikiVipScrollView. Both scroll sources
 * feed one scrollListener, which compares the scrolled distance with a threshold and applies the
 * stored colours, back and setting icons, title visibility, title drawable and share icon for that
 * side. The stored style fields and flags are shared state between the setters and the scroll
 * callbacks.
 */
package com.garvirel.android.modules.main.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * Serves as both a RecyclerView scroll listener and a WikiVipScrollView listener, so a single
 * instance can follow either kind of scrolling content.
 */
public class ToolBarWithStatusManager extends RecyclerView.OnScrollListener implements WikiVipScrollView.ScrollViewListener {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private final View mContent;
    private Toolbar toolbar;
    private Activity activity;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView tvTitle, tvRightText;
    private ImageView ivSetting, ivBack, ivShare;
    private LittleRedPointView redPointView;
    private View vStatusBar;
    /**
     * Colour and drawable resource ids: the 1 set is applied when the scrolled distance is at most
     * 1 pixel and the 2 set when it is more; a 0 background means transparent and a 0 setting
     * image leaves the icon unchanged.
     */
    private int titleColor1, bgColor1, backImage1, setttingImage1, bgColor2, titleColor2, backImage2, setttingImage2;
    /**
     * Title drawables for the top state and the scrolled state, used only when isDrawableRight is
     * set.
     */
    private int drawableRightImage, drawableRightImage1;
    /**
     * When set, the top state also forces a fixed right-text colour and calls
     * setImmersiveStatusBar again with true.
     */
    private boolean isTextRight;
    private boolean isDrawableRight;
    /**
     * When set, the title is hidden (INVISIBLE, so it keeps its space) at the top and shown after
     * scrolling.
     */
    private boolean isTitleHide;

    private ToolBarWithStatusManager(Activity activity) {
        this.activity = activity;
        mContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        initToolbar();
    }

    public static ToolBarWithStatusManager with(AppCompatActivity activity) {
        return new ToolBarWithStatusManager(activity);
    }

    public static ToolBarWithStatusManager with(FragmentActivity activity, View mContent) {
        // The cast throws ClassCastException when the FragmentActivity is not an
        // AppCompatActivity.
        return new ToolBarWithStatusManager((AppCompatActivity) activity, mContent);
    }

    private ToolBarWithStatusManager(Activity activity, View mContent) {
        this.activity = activity;
        this.mContent = mContent;
        initToolbar();
    }

    private void initToolbar() {
        toolbar = mContent.findViewById(R.id.toolbar);
        if (toolbar == null) {
            // Fails fast when the root has no toolbar, so later methods can use it without a null
            // check.
            throw new NullPointerException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        ivBack = toolbar.findViewById(R.id.ivBack);
        // This view is looked up by a raw numeric id rather than through R.
        ivSetting = toolbar.findViewById(2131299079);
        vStatusBar = toolbar.findViewById(R.id.vStatusBar);
        redPointView = toolbar.findViewById(R.id.redPointView);
        tvRightText = toolbar.findViewById(R.id.tvRightText);
        ivShare = toolbar.findViewById(R.id.ivShare);
        // Sets the spacer to the status bar height from StatusBarUtil, which pushes the toolbar
        // content below the status bar. The cast needs vStatusBar's parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(activity);
        vStatusBar.setLayoutParams(layoutParams);
        toolbar.setTitle("");
        // The back icon always calls onBackPressed; no setter here replaces this listener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public ToolBarWithStatusManager setTitle(CharSequence title) {
        return setTitle(title, 2131100328);
    }

    public ToolBarWithStatusManager setTitle(CharSequence title, @ColorRes int colorInt) {
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarWithStatusManager setTitleColor(@ColorRes int colorInt) {
        tvTitle.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarWithStatusManager setBackIcon(@DrawableRes int colorInt) {
        ivBack.setImageResource(colorInt);
        return this;
    }

    /**
     * res is shown beside the title at the top and res1 after scrolling; the flag makes
     * scrollListener swap between them.
     */
    public ToolBarWithStatusManager setTitleDrawable(int res, int res1, View.OnClickListener listener) {
        isDrawableRight = true;
        drawableRightImage = res;
        drawableRightImage1 = res1;
        MBAViewUtil.drawableRight(tvTitle, res);
        if (listener != null) {
            tvTitle.setOnClickListener(listener);
        }
        return this;
    }

    public ToolBarWithStatusManager setNoticeIcon(@DrawableRes int colorInt) {
        // A 0 id is ignored, so the current notice icon stays.
        if (colorInt == 0) {
            return this;
        }
        redPointView.setNoticeIcon(colorInt);
        return this;
    }

    public ToolBarWithStatusManager setBackgroundColor(@ColorRes int colorInt) {
        if (colorInt == 0) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            return this;
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarWithStatusManager setSettingIcon(@DrawableRes int resId) {
        // Ignoring 0 lets the style methods pass a 0 setting image without clearing an icon set
        // elsewhere.
        if (resId == 0) {
            return this;
        }
        ivSetting.setImageResource(resId);
        ivSetting.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike the one-argument overload, a 0 id is passed straight on to setImageResource.
     */
    public ToolBarWithStatusManager setSettingIcon(View.OnClickListener clickListener, @DrawableRes int resId) {
        ivSetting.setImageResource(resId);
        ivSetting.setVisibility(View.VISIBLE);
        ivSetting.setOnClickListener(clickListener);
        return this;
    }

    public ImageView getSetting() {
        return ivSetting;
    }

    public LittleRedPointView getRedPointView() {
        return redPointView;
    }

    /**
     * Must be called before the list scrolls, since getDistance reads the stored recyclerView and
     * layoutManager.
     */
    public ToolBarWithStatusManager setRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(this);
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        return this;
    }

    public ToolBarWithStatusManager setScrollView(WikiVipScrollView scrollView) {
        scrollView.setScrollViewListener(this);
        return this;
    }

    public ToolBarWithStatusManager setScrollViews(WikiVipScrollView scrollView, boolean isTextRight) {
        this.isTextRight = isTextRight;
        scrollView.setScrollViewListener(this);
        return this;
    }

    public ToolBarWithStatusManager setStyle1(int bgColor, int textColor, int backIcon) {
        // Passing 0 as the setting image leaves the setting icon untouched when the style is
        // applied.
        return setStyle1(bgColor, textColor, backIcon, 0);
    }

    public ToolBarWithStatusManager setStyle2(int bgColor, int textColor, int backIcon) {
        return setStyle2(bgColor, textColor, backIcon, 0);
    }

    public ToolBarWithStatusManager setStyle1(int bgColor, int textColor, int backImage, int setttingImage) {
        this.bgColor1 = bgColor;
        this.titleColor1 = textColor;
        this.backImage1 = backImage;
        this.setttingImage1 = setttingImage;
        // Style 1 is applied now with the false status-bar flag, so the screen starts in its top
        // state before any scroll event.
        StatusBarStyles(activity, false, bgColor, textColor, backImage, setttingImage);
        return this;
    }

    /**
     * 滚动变化后的样式
     */
    public ToolBarWithStatusManager setStyle2(int bgColor, int textColor, int backImage, int setttingImage) {
        // Style 2 is only stored here; it takes effect on the first scroll event whose distance
        // exceeds 1.
        this.bgColor2 = bgColor;
        this.titleColor2 = textColor;
        this.backImage2 = backImage;
        this.setttingImage2 = setttingImage;
        return this;
    }

    public ToolBarWithStatusManager setStyle3(int bgColor, int textColor, int rightTextColor, int backImage) {
        this.bgColor1 = bgColor;
        this.titleColor1 = textColor;
        this.backImage1 = backImage;
        this.setttingImage1 = 0;
        // StatusBarStyles below recolours the right text with textColor whenever it has text, so
        // rightTextColor remains only while the right text is empty.
        setRightTextColor(rightTextColor);
        StatusBarStyles(activity, false, this.bgColor1, this.titleColor1, this.backImage1, this.setttingImage1);
        return this;
    }

    public ToolBarWithStatusManager setTitle(CharSequence title, boolean isTitleHide) {
        this.isTitleHide = isTitleHide;
        if (isTitleHide) {
            // Hiding happens before the title is set, and scrollListener shows the title again
            // once the content scrolls.
            tvTitle.setVisibility(View.INVISIBLE);
        }
        // Delegates with a fixed colour resource id after storing the hide flag.
        return setTitle(title, 2131100328);
    }

    public void setToolbarVisibility(boolean visibility) {
        if (visibility) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    public void statusBarVisibility(int visibility) {
        vStatusBar.setVisibility(visibility);
    }

    public ToolBarWithStatusManager redPointViewVisibility(int visibility) {
        redPointView.setVisibility(visibility);
        return this;
    }

    public void setRedPoint(int number) {
        redPointView.setPoint(number);
    }

    public ToolBarWithStatusManager setRightText(String title, View.OnClickListener onClickListener) {
        tvRightText.setText(title);
        tvRightText.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            tvRightText.setOnClickListener(onClickListener);
        }
        return this;
    }

    public ToolBarWithStatusManager setRightTextColor(@ColorRes int colorInt) {
        tvRightText.setTextColor(ContextCompat.getColor(activity, colorInt));
        return this;
    }

    public ToolBarWithStatusManager setSettingListener(View.OnClickListener listener) {
        ivSetting.setOnClickListener(listener);
        return this;
    }

    public ToolBarWithStatusManager setIvShare(boolean visibility) {
        if (visibility) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        return this;
    }

    public ToolBarWithStatusManager setShare(@DrawableRes int colorInt) {
        // A 0 id is ignored; any other id replaces the image and also shows the icon.
        if (colorInt == 0) {
            return this;
        }
        ivShare.setImageResource(colorInt);
        ivShare.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView gives no absolute offset here, so the distance is estimated from the first
        // visible child.
        scrollListener(getDistance());
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll view's vertical offset t is used directly as the distance.
        scrollListener(t);
    }

    /**
     * Runs on every scroll event and reapplies a whole style each time, not only when the
     * threshold is crossed.
     */
    private void scrollListener(int distance) {
        // Example: a distance of 0 or 1 applies style 1, and 2 or more applies style 2.
        if (distance > 1) {
            StatusBarStyles(activity, true, bgColor2, titleColor2, backImage2, setttingImage2);
            if (isTitleHide) {
                tvTitle.setVisibility(View.VISIBLE);
            }
            if (isDrawableRight) {
                MBAViewUtil.drawableRight(tvTitle, drawableRightImage1);
            }
            // The share icon image is swapped only while it is visible, because setShare would
            // also make a hidden icon visible.
            if (ivShare.getVisibility() == View.VISIBLE) {
                setShare(2131232115);
            }
        } else {
            StatusBarStyles(activity, false, bgColor1, titleColor1, backImage1, setttingImage1);
            if (isTextRight) {
                // This runs after StatusBarStyles, so it overrides the right-text colour just
                // applied and calls setImmersiveStatusBar again with true after the false call.
                setRightTextColor(2131099835);
                StatusBarUtil.setImmersiveStatusBar(activity, true);
            }
            if (isTitleHide) {
                tvTitle.setVisibility(View.INVISIBLE);
            }

            if (isDrawableRight) {
                MBAViewUtil.drawableRight(tvTitle, drawableRightImage);
            }

            if (ivShare.getVisibility() == View.VISIBLE) {
                setShare(2131232121);
            }
        }
    }

    /**
     * Applies one style in a set order: the status-bar mode, then the background, the title
     * colour, the back icon and the setting icon. The right text takes the title colour unless
     * MBAStringUtils.isEmpty reports its text empty.
     */
    private void StatusBarStyles(Activity activity, boolean isDar, int bgColor, int textColor, int backImage, int setttingImage) {
        StatusBarUtil.setImmersiveStatusBar(activity, isDar);
        setBackgroundColor(bgColor);
        setTitleColor(textColor);
        setBackIcon(backImage);
        setSettingIcon(setttingImage);
        if (!MBAStringUtils.isEmpty(tvRightText.getText().toString())) {
            setRightTextColor(textColor);
        }
    }

    // Scrolled distance, assuming every item is as tall as the first visible child
    private int getDistance() {
        // With no attached child, for example an empty list, the distance is 0 and style 1 is
        // applied.
        View firstChild = recyclerView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiPos = layoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstChild.getHeight();
        // Example: item height 100 and first visible position 2 give 300; if that child's
        // decorated bottom is at 40, the distance is 260. At the top, position 0 with bottom 100
        // gives 0.
        int listHeight = itemHeight * (firstVisiPos + 1);
        int heightAbleDisplay = layoutManager.getDecoratedBottom(firstChild);
        return listHeight - heightAbleDisplay;
    }
}
