package jp.co.valvilio.sdtd.analytics;

import java.util.concurrent.Callable;

/**
 * Deletes an uploaded batch: the first records of the store, which are the ones getRecords read.
 */
final class BatchUploadTask implements Callable<Boolean> {

    private final AnalyticsManager manager;
    private final int batchSize;

    BatchUploadTask(AnalyticsManager manager, int batchSize) {
        this.manager = manager;
        this.batchSize = batchSize;
    }

    @Override
    public Boolean call() {
        for (int i = 0; i < batchSize; i++) {
            manager.eventStore.deleteRecord(manager.eventStore.getFirstRecordId());
        }
        return true;
    }
}
