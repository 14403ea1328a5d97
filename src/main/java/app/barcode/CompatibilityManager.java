/*
 * Fetches the compatibility status and message through BarcodeApi.instance, saves them with a
 * timestamp via BarcodeStore and reports the outcome to the listener, which is cast to
 * BarcodeFragment. The cached getters later read the same values from the app's default-named
 * SharedPreferences, and only within one day of the save. requestCompatibility must set the
 * listener before any response arrives.
 */
package app.barcode;

import android.text.format.DateUtils;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.partnersdk.BarcodeFragment;
import barcode.util.BarcodeStore;

public final class CompatibilityManager {
    private final Context context;
    private CompatibilityListener listener;

    CompatibilityManager(Context context) {
        this.context = context;
    }

    /**
     * Static helpers take the manager explicitly; they are invoked from the request lambdas.
     */
    static void notifyError(CompatibilityManager compatibilityManager, VolleyError volleyError) {
        ((BarcodeFragment)compatibilityManager.listener).handleRefreshError(volleyError);
    }

    static void handleResponse(CompatibilityManager compatibilityManager, CompatibilityResponse compatibilityResponse) {
        // Here the result status is compared as a plain string.
        if (compatibilityResponse != null && "SUCCESS".equals(compatibilityResponse.getResultStatus())) {
            int compatibilityStatus = compatibilityResponse.getCompatibilityStatus();
            // -1 counts as a failure; it is also the value getCachedStatus returns when nothing
            // usable is stored.
            if (compatibilityStatus != -1) {
                String compatibilityMessage = compatibilityResponse.getCompatibilityMessage();
                BarcodeStore.saveDcStatus(compatibilityManager.context, compatibilityStatus);
                BarcodeStore.saveDcMessage(compatibilityManager.context, compatibilityMessage);
                // The one-day validity in the getters is measured from this device clock time.
                BarcodeStore.saveDcTime(compatibilityManager.context, System.currentTimeMillis());
                ((BarcodeFragment)compatibilityManager.listener).handleBarcodeResponse(compatibilityMessage, compatibilityStatus);
                return;
            }
        }

        ((BarcodeFragment)compatibilityManager.listener).handleRefreshError(null);
    }

    public final Request requestCompatibility(CompatibilityListener listener) {
        // Replaced on each call, so responses to any pending request reach the newest listener.
        this.listener = listener;
        return BarcodeApi.instance.fetchCompatibility(compatibilityResponse -> {
            CompatibilityManager.handleResponse(CompatibilityManager.this, compatibilityResponse);
        }, volleyError -> {
            CompatibilityManager.notifyError(CompatibilityManager.this, volleyError);
        });
    }

    // The cached compatibility result is only valid for one day
    public final String getCachedMessage() {
        long timestampMillis = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE).getLong("rpc.barcode.dc.time", 0L);
        // DAY_IN_MILLIS is 24 hours. Data saved at time T is returned until T + 86399999. A missing
        // time reads as 0, so it always counts as expired. These keys must match what the
        // BarcodeStore.saveDc* calls write.
        return timestampMillis + DateUtils.DAY_IN_MILLIS <= System.currentTimeMillis() ? "" : this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE).getString("rpc.barcode.dc.message", "");
    }

    public final int getCachedStatus() {
        long timestampMillis = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE).getLong("rpc.barcode.dc.time", 0L);
        // A missing status also reads as -1, the same value as an expired one. A status saved at
        // time T is returned until just before T plus one day, and -1 is returned from then on.
        return timestampMillis + DateUtils.DAY_IN_MILLIS <= System.currentTimeMillis() ? -1 : this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE).getInt("rpc.barcode.dc.status", -1);
    }

    public interface CompatibilityListener {
    }
}
