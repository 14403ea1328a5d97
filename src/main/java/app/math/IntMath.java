/*
 * Integer helpers that clamp a value to a range or narrow a long to int, saturating instead of
 * wrapping.
 */
package app.math;

import com.google.common.base.Preconditions;

public final class IntMath extends MathBase {
    public static int clamp(int value, int min, int max) {
        // min greater than max throws IllegalArgumentException. clamp(15, 0, 10) gives 10 and
        // clamp(-3, 0, 10) gives 0.
        Preconditions.checkArgument(min <= max, "min (%s) must be less than or equal to max (%s)", min, max);
        return Math.min(Math.max(value, min), max);
    }


    public static int saturatedCast(long value) {
        // 3000000000L gives Integer.MAX_VALUE instead of a wrapped negative number.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
        }
    }

}
