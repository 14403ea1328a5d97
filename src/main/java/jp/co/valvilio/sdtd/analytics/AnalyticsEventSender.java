package jp.co.valvilio.sdtd.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Sends one analytics event of the given type with its parameters.
 */
public final class AnalyticsEventSender {

    public AnalyticsEventSender(Context context) {
    }

    public void send(String type, Map<String, Object> params) {
        new AnalyticsConfig.Event(type, params).send();
    }
}
