/*
 * Three int drawable resource id constants, each assigned once in the static initializer.
 */
package app.resources;

public final class DrawableIds {
    public static final int firstDrawableId;
    public static final int secondDrawableId;

    public static final int thirdDrawableId;

    static {
        firstDrawableId = 2131230873;
        secondDrawableId = 2131230875;
        thirdDrawableId = 2131230877;
    }
}
