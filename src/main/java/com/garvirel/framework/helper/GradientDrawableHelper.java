/*
 * Builds one GradientDrawable per helper and makes it the view's background before any setter
 * runs, so every later chained call changes a drawable that is already on screen and none of them
 * has to set the background again. whit is the only way to get a helper, and each setter returns
 * the same helper, so calls can come in any order; a later call to a setter overwrites an earlier
 * one.
 */
package com.garvirel.framework.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Gives a view a rounded, filled or outlined background made in code, filled with the view's own plain colour
 * until a colour is set:
 * GradientDrawableHelper.whit(view).setColor(R.color.x).setCornerRadius(px).setStroke(px, R.color.y).
 * Colours are resource ids, or colour strings ("#rrggbb"); gradient colours are colour values.
 */
public class GradientDrawableHelper {

    private final View view;
    /**
     * Shared by every setter; because it already is the view's background, a change to it shows
     * the next time the view draws.
     */
    private final GradientDrawable drawable;

    private GradientDrawableHelper(View view) {
        this.view = view;
        this.drawable = new GradientDrawable();
        // a plain colour the view already has stays its fill until setColor changes it (rounding alone keeps it)
        if (view.getBackground() instanceof ColorDrawable) {
            drawable.setColor(((ColorDrawable) view.getBackground()).getColor());
        }
        view.setBackground(drawable);
    }

    public static GradientDrawableHelper whit(View view) {
        return new GradientDrawableHelper(view);
    }

    public GradientDrawableHelper setColor(int colorRes) {
        // The resource id is resolved through the view's context; ContextCompat.getColor throws
        // Resources.NotFoundException for an id that isn't a colour.
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public GradientDrawableHelper setColor(String color) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for text it can't parse.
        drawable.setColor(Color.parseColor(color));
        return this;
    }

    public GradientDrawableHelper setCornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public GradientDrawableHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable wants eight values, an x and a y radius for each corner, so each radius
        // is given twice to keep the corners circular; (8, 8, 0, 0) rounds only the top two
        // corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return this;
    }

    public GradientDrawableHelper setStroke(int width, int colorRes) {
        drawable.setStroke(width, ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public GradientDrawableHelper setStroke(int width, String color) {
        drawable.setStroke(width, Color.parseColor(color));
        return this;
    }

    public GradientDrawableHelper setGradientColor(int[] colors) {
        // With no orientation given, the colours run from left to right.
        return setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    public GradientDrawableHelper setGradientColor(GradientDrawable.Orientation orientation, int[] colors) {
        drawable.setOrientation(orientation);
        // setColors gives the fill as a gradient, so it takes the place of a solid colour set
        // earlier.
        drawable.setColors(colors);
        return this;
    }
}
