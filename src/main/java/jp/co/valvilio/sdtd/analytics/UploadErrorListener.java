package jp.co.valvilio.sdtd.analytics;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Timer;

final class UploadErrorListener implements Response.ErrorListener {

    final AnalyticsManager manager;

    UploadErrorListener(AnalyticsManager am) {
        this.manager = am;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        manager.uploading = false;
        manager.pendingEvents = null;

        // Only schedules when no retry is pending. The first retry runs after 60 s and then
        // repeats every 60 s until an upload succeeds.
        if (!manager.retryPending) {
            manager.retryPending = true;
            // Retry the upload once a minute
            Timer timer = new Timer();
            timer.schedule(new UploadRetryTask(manager, timer), DateUtils.MINUTE_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS);
        }
    }
}
