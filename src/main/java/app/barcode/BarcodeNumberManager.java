/*
 * Holds the current barcode number, its issue and renew times and whether points are usable. The
 * constructor loads them from BarcodeStorage under the barcode id from BarcodeStore, or moves
 * values saved in BarcodeStore's older storage into that keyed storage. fetchBarcodeNumber
 * requests a new number through BarcodeApi.instance; the response updates the fields and storage,
 * then calls back the listener. Results are delivered by casting the listener to BarcodeFragment,
 * so the listener passed in must be one.
 */
package app.barcode;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.partnersdk.BarcodeFragment;
import barcode.util.BarcodeStore;

public final class BarcodeNumberManager {
    /**
     * One static parser shared by all instances; text it cannot parse leaves the time at 0.
     */
    private static final SimpleDateFormat issueDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN);
    private final BarcodeStorage storage;
    private final String storageKey;
    private String barcodeNumber;
    /**
     * Epoch milliseconds; 0 when nothing is stored or the server value was missing or unparsable.
     */
    private long issueTime;
    private long renewTime;
    private boolean pointsUsable;
    private BarcodeNumberListener2 listener;

    BarcodeNumberManager(Context context) {
        this.storage = new BarcodeStorage(context);
        // Read once; a later clearSession does not change the key of this instance.
        this.storageKey = BarcodeStore.getBarcodeId(context);
        CachedBarcode cachedBarcode = this.storage.load(this.storageKey);
        if (cachedBarcode != null) {
            this.barcodeNumber = cachedBarcode.getBarcodeNumber();
            this.issueTime = cachedBarcode.getIssueTime();
            this.renewTime = cachedBarcode.getRenewTime();
            this.pointsUsable = cachedBarcode.isPointsUsable();
        } else {
            this.barcodeNumber = BarcodeStore.getBarcodeNumber(context);
            if (this.barcodeNumber != null) {
                // Migrate the legacy stored barcode into the keyed storage
                this.issueTime = BarcodeStore.getIssuedTime(context);
                this.renewTime = BarcodeStore.getRenewTime(context);
                this.pointsUsable = BarcodeStore.isUsable(context);
                this.storage.save(this.storageKey, new CachedBarcode(this.barcodeNumber, this.renewTime, this.pointsUsable, this.issueTime));
                // The old entries are removed after the keyed save, so the migration happens only
                // once and the next construction loads the keyed copy.
                BarcodeStore.clearBarcode(context);
            }
        }
    }

    private void onError(VolleyError error) {
        ((BarcodeFragment)this.listener).handleNetworkError(error);
    }

    private void onResponse(OTBNumberInfo info) {
        // A null response or null status is reported as a server error with a null detail.
        if (info != null && info.getResultStatus() != null) {
            if ("SUCCESS".equals(info.getResultStatus().getValue())) {
                long renewTimeMillis = 0L;
                // On SUCCESS the number is taken as given, even when it is null.
                this.barcodeNumber = info.getBarcodeNumber();
                String issueAt = info.getIssueAt();
                long issueTimeMillis = 0L;

                if (!TextUtils.isEmpty(issueAt)) {
                    try {
                        // On ParseException the value stays 0 rather than keeping the previous
                        // time.
                        issueTimeMillis = issueDateFormat.parse(issueAt).getTime();
                    } catch (ParseException ignored) {
                        ;
                    }
                }

                this.issueTime = issueTimeMillis;
                String renewAfter = info.getRenewAfter();
                if (!TextUtils.isEmpty(renewAfter)) {
                    try {
                        renewTimeMillis = issueDateFormat.parse(renewAfter).getTime();
                    } catch (ParseException ignored) {
                        ;
                    }
                }

                this.renewTime = renewTimeMillis;
                // Only a value of exactly 1 counts as usable; 0 or 2 both give false.
                this.pointsUsable = info.getPointsUsable() == 1;
                CachedBarcode cachedBarcode = new CachedBarcode(this.barcodeNumber, this.renewTime, this.pointsUsable, this.issueTime);
                // Fields and storage are updated before resumeRefresh, so the listener reads the
                // new values through the getters.
                this.storage.save(this.storageKey, cachedBarcode);
                ((BarcodeFragment)this.listener).resumeRefresh();
            } else {
                BarcodeNumberListener2 listener = this.listener;
                // Any status other than SUCCESS passes the detail value, or null when there is no
                // detail.
                String value = info.getResultDetail() != null ? info.getResultDetail().getValue() : null;
                ((BarcodeFragment)listener).handleServerError(value);
            }
        } else {
            ((BarcodeFragment)this.listener).handleServerError(null);
        }
    }

    public final Request fetchBarcodeNumber(BarcodeNumberListener2 listener) {
        // Stored before the request goes out; a second call replaces it, so replies to an earlier
        // request also go to the newest listener.
        this.listener = listener;
        return BarcodeApi.instance.getBarcodeNumber2(info -> {
            BarcodeNumberManager.this.onResponse(info);
        }, VolleyError -> {
            BarcodeNumberManager.this.onError(VolleyError);
        });
    }

    public final void clear() {
        // The fields return to the same defaults a manager gets when nothing is stored.
        this.storage.clear();
        this.barcodeNumber = null;
        this.issueTime = 0L;
        this.renewTime = 0L;
        this.pointsUsable = false;
    }

    public final String getBarcodeNumber() {
        return this.barcodeNumber;
    }

    public final long getIssueTime() {
        return this.issueTime;
    }

    public final boolean isPointsUsable() {
        return this.pointsUsable;
    }

    public final long getRenewTime() {
        return this.renewTime;
    }

    public interface BarcodeNumberListener2 {
    }
}
