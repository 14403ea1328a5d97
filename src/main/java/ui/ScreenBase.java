/*
 * An empty package-private base class that adds no state and no behavior.
 */
package ui;

abstract class ScreenBase {
}
