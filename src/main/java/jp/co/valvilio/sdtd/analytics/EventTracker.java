package jp.co.valvilio.sdtd.analytics;

/**
 * Records one analytics event; false when the event type is not accepted.
 */
interface EventTracker {

    boolean track(AnalyticsConfig.EventData eventData, AnalyticsConfig.EventDetails metadata);
}
