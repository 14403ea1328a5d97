/*
 * Empty package-private abstract base class; it declares no members.
 */
package analytics.core;

abstract class AnalyticsBase {
}
