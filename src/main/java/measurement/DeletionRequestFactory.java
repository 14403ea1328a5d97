/*
 * Returns a new, unconfigured DeletionRequest builder from the Android measurement API.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {
    public static DeletionRequest.Builder createBuilder() {
        return new DeletionRequest.Builder();
    }
}
