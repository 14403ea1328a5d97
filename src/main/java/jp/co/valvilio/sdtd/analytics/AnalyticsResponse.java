package jp.co.valvilio.sdtd.analytics;

/**
 * The upload endpoint's reply; nothing in it is read.
 */
final class AnalyticsResponse {
}
