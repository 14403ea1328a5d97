/*
 * Declares a final subclass of AnalyticsBase that adds no members.
 */
package analytics.core;

public final class AnalyticsTracker extends AnalyticsBase {
}
