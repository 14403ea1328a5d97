/*
 * Handles a successful upload response for a batch of known size: sets uploading, runs uploadBatch
 * for that many records and, if it returns true, clears scheduled and starts another upload when
 * stored records remain.
 */
package jp.co.valvilio.sdtd.analytics;

import com.android.volley.Response;

final class UploadSuccessListener implements Response.Listener {

    final AnalyticsManager manager;
    final int size;

    UploadSuccessListener(AnalyticsManager am, int batchSize) {
        this.manager = am;
        this.size = batchSize;
    }

    @Override
    public final void onResponse(Object responseObject) {
        AnalyticsResponse response = (AnalyticsResponse) responseObject;

        manager.uploading = true;
        if (AnalyticsManager.uploadBatch(manager, size)) {
            manager.pendingEvents = manager.eventStore.getRecords();
            manager.scheduled = false;
            if (manager.pendingEvents != null && manager.pendingEvents.size() > 0)
                manager.scheduleUpload(manager.uploadConfig);
        }
    }
}
