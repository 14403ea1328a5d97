package jp.co.valvilio.sdtd.analytics;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the pending events again on each tick after a failed upload; once an upload has
 * succeeded it stops its timer and lets the next failure arm a new one.
 */
final class UploadRetryTask extends TimerTask {

    private final AnalyticsManager manager;
    private final Timer timer;

    UploadRetryTask(AnalyticsManager manager, Timer timer) {
        this.manager = manager;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (manager.uploading) {
            manager.retryPending = false;
            timer.cancel();
        } else {
            AnalyticsManager.sendPendingEvents(manager);
        }
    }
}
