/*
 * Declares a final subclass of ScreenBase that adds no behaviour.
 */
package ui;

public final class AppScreen extends ScreenBase {
}
