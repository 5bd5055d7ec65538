package com.garvirel.android.commons.actionbarsherlock.internal.nineoldandroids.animation;

/**
 * Evaluators allow developers to create animations on arbitrary property types, by allowing them
 * to supply custom evaluators for types that are not automatically understood and used by the
 * animation system.
 */
public interface TypeEvaluator<T> {

    /**
     * This function returns the result of interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The startValue object. E.g., if the values are colors, this would be the
     *                   color to interpolate from.
     * @param endValue   The endValue object. E.g., if the values are colors, this would be the
     *                   color to interpolate to.
     * @return An interpolation between the start and end values, given the
     *         <code>fraction</code> parameter.
     */
    public T evaluate(float fraction, T startValue, T endValue);

}
