/*
 * Declares an empty package-private abstract base class with no members.
 */
package app.math;

abstract class MathBase {
}
