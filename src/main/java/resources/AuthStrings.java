/*
 * Holds three public int constants, which are inlined into callers at compile time.
 */
package resources;

public final class AuthStrings {
    public static final int authTitleRes = 2131886496;
    public static final int authMessageRes = 2131886508;
    public static final int authButtonRes = 2131886509;
}
