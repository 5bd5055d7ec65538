/*
 * Stacks two full-size frames, behind (the menu) under above (the content). showMenu makes behind
 * visible and animates above to the right by the width minus the behind offset. showContent
 * animates it back to 0 and hides behind when that animation ends, unless the menu was reopened.
 * The menuShowing flag is shared by both draw hooks: above darkens itself by fadeDegree while it
 * is set, and this view draws the shadow just left of above's edge whenever above is translated.
 * The touch mode is only stored and returned here.
 */
package com.garvirel.android.commons.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the screen's content: opening it slides the content aside (leaving the behind
 * offset of it in view, shaded by the fade degree, with a shadow at its edge); closing slides it
 * back.
 */
public class SlidingMenu extends FrameLayout {

    /** Touch modes of the content: the margin only, the whole content, or none. */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * Added before above, so it is drawn underneath the content.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (menuShowing && fadeDegree > 0) {
                    // Drawn after the children so the tint covers the content; fadeDegree 0.5
                    // gives alpha (int) 127.5 = 127 of 255.
                    canvas.drawColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
                }
            }
        };
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept invisible while the content covers it, until showMenu.
        behind.setVisibility(INVISIBLE);
    }

    public void setContent(View view) {
        // Replaces rather than adds, so only one content child exists and getContent can read it
        // as child 0.
        above.removeAllViews();
        above.addView(view);
    }

    public View getContent() {
        return above.getChildCount() > 0 ? above.getChildAt(0) : null;
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public View getMenu() {
        return behind.getChildCount() > 0 ? behind.getChildAt(0) : null;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** How much of the content stays in view while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        // In pixels; it is only read when showMenu computes the slide distance.
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        // Example: a width of 1080 and an offset of 200 give a translation of 880, leaving 200 px
        // of content in view. The max keeps it at 0 when the offset exceeds the width, or before
        // layout when the width is 0.
        above.animate().translationX(Math.max(0, getWidth() - behindOffset));
        above.invalidate();
    }

    /** This menu has one side: the secondary menu is the menu. */
    public void showSecondaryMenu() {
        showMenu();
    }

    public void showContent() {
        menuShowing = false;
        above.animate().translationX(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Checks the flag again because showMenu may have run while the slide back was
                // animating; hiding then would blank an open menu.
                if (!menuShowing) {
                    behind.setVisibility(INVISIBLE);
                }
            }
        });
        above.invalidate();
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn over the children at the content's left edge; a translation of 880 with a shadow
        // width of 10 spans 870 to 880.
        if (shadowDrawable != null && shadowWidth > 0 && above.getTranslationX() > 0) {
            int left = (int) above.getTranslationX() - shadowWidth;
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
