/*
 * Runnable that parses a JSON string and passes the resulting object to an AnalyticsManager's
 * enqueue, so parsing happens on whatever thread runs the task; malformed JSON is logged and
 * dropped.
 */
package jp.co.valvilio.sdtd.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogConfig;

final class DataSendTask
        implements Runnable
{

    final AnalyticsManager sink;

    final String json;


    // METHODS: Constructor

    DataSendTask(AnalyticsManager analyticsManager, String jsonString) {
        this.sink = analyticsManager;
        this.json = jsonString;
    }


    // METHODS: Runnable

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            sink.enqueue(jsonObject);

        } catch (JSONException ex) {
            LogConfig.log(DataSendTask.class, "Data sending failed: " + ex);
        }
    }
}
