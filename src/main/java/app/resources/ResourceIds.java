/*
 * Three int resource id constants, each assigned once in the static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2130968622;
        secondId = 2130969057;
        thirdId = 2130969237;
    }
}
