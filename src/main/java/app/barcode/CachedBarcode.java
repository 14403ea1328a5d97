/*
 * Immutable record of one barcode. The constructor order is number, renewTime, pointsUsable,
 * issueTime, which differs from the storage order, so callers must pass renewTime second.
 */
package app.barcode;

final class CachedBarcode {
    private final String barcodeNumber;
    private final long renewTime;
    private final boolean pointsUsable;
    private final long issueTime;

    CachedBarcode(String barcodeNumber, long renewTime, boolean pointsUsable, long issueTime) {
        this.barcodeNumber = barcodeNumber;
        this.renewTime = renewTime;
        this.pointsUsable = pointsUsable;
        this.issueTime = issueTime;
    }

    final String getBarcodeNumber() {
        return this.barcodeNumber;
    }

    final long getIssueTime() {
        return this.issueTime;
    }

    final boolean isPointsUsable() {
        return this.pointsUsable;
    }

    final long getRenewTime() {
        return this.renewTime;
    }
}
