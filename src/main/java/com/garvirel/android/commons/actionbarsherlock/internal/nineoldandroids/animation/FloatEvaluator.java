package com.garvirel.android.commons.actionbarsherlock.internal.nineoldandroids.animation;

/**
 * This evaluator can be used to perform type interpolation between float values.
 */
public class FloatEvaluator implements TypeEvaluator<Number> {

    /**
     * This function returns the result of linearly interpolating the start and
     * end values, with <code>fraction</code> representing the proportion
     * between the start and end values. The calculation is a simple parametric
     * calculation: <code>result = x0 + t * (x1 - x0)</code>, where
     * <code>x0</code> is <code>startValue</code>,
     * <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction</code>.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value; should be of type <code>float</code> or
     *                   <code>Float</code>
     * @param endValue   The end value; should be of type <code>float</code> or <code>Float</code>
     * @return A linear interpolation between the start and end values, given the
     *         <code>fraction</code> parameter.
     */
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        // No range check on fraction, so values outside 0..1 extrapolate. For example, start 10,
        // end 20 and fraction 0.25 give 12.5, while fraction 1.5 gives 25.
        float startFloat = startValue.floatValue();
        // Both arguments are read through Number.floatValue, so Integer or Double inputs are
        // accepted, and a null argument throws.
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

}
