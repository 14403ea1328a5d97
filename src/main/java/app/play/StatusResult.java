/*
 * Lets a result expose the Google Play services Status it carries.
 */
package app.play;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    Status getStatus();
}
