/*
 * Turns the builder's settings into live barcode requests. Each request method builds a fresh
 * BarcodeClient from the copied settings, creates the call and queues it on one shared Volley
 * RequestQueue. The manager getters hand out BarcodeNumberManager and CompatibilityManager through
 * weak references, creating a new one whenever the previous one has been collected or cleared.
 * clearSession stores a new barcode id and drops both references, so managers created afterwards
 * start from the new id.
 */
package app.barcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.lang.ref.WeakReference;

import jp.co.valvilio.pointpartner.barcode.api.io.BarcodeClient;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

import com.android.volley.toolbox.Volley;
import barcode.util.BarcodeStore;

/**
 * Live implementation installed by apply(). Builder values are copied once here, so later builder
 * changes have no effect.
 */
final class BarcodeApiImpl extends BarcodeApi {
    private final Context context;
    private final String clientType;
    private final RequestQueue requestQueue;
    private final String installationIdSource;
    /**
     * Weak references keep a manager alive only while some caller holds it; once collected, the
     * getter builds a new one, and a new BarcodeNumberManager reloads its data from storage.
     */
    private WeakReference<BarcodeNumberManager> numberManagerRef = new WeakReference<>(null);
    private WeakReference<CompatibilityManager> compatibilityManagerRef = new WeakReference<>(null);
    private boolean staging;
    private String appId;
    private String appKey;
    private String domain;

    BarcodeApiImpl(BarcodeApiBuilder builder) {
        this.context = builder.context;
        RequestQueue requestQueue = builder.requestQueue;
        // No queue from the builder means a new Volley queue is used.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.context);
        }
        this.requestQueue = requestQueue;
        this.staging = builder.staging;
        this.domain = builder.domain;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        // Staging builds identify as "Test" and others as "AndroidNative".
        this.clientType = this.staging ? "Test" : "AndroidNative";
        this.installationIdSource = "android_id";
    }

    private BarcodeClient buildClient() {
        // A new client per call, always with a null access token and app version 0, so every
        // request carries the same identifying values.
        return BarcodeClient.builder().staging(this.staging).domain(this.domain).accessToken(null).appId(this.appId).appKey(this.appKey).clientType(this.clientType).appVersion(0).appInstallationId(this.installationIdSource).build();
    }

    @Override
    public final Request getBarcodeNumber2(Response.Listener<OTBNumberInfo> successListener, Response.ErrorListener errorListener) {
        return this.buildClient().getBarcodeNumber(successListener, errorListener).queue(this.requestQueue);
    }

    @Override
    public final BarcodeNumberManager getBarcodeNumberManager() {
        BarcodeNumberManager numberManager = this.numberManagerRef.get();
        // Null means no manager was made yet, or it was collected or dropped by clearSession.
        if (numberManager == null) {
            numberManager = new BarcodeNumberManager(this.context);
            WeakReference weakReference = new WeakReference<>(numberManager);
            this.numberManagerRef = weakReference;
        }

        return numberManager;
    }

    @Override
    public final void clearSession(String barcodeId) {
        // Only these references are dropped; a manager a caller still holds keeps the storage key
        // it read at construction.
        this.numberManagerRef.clear();
        this.compatibilityManagerRef.clear();
        // New BarcodeNumberManagers read this id as their storage key, so the next
        // getBarcodeNumberManager() works on the new id's stored barcode.
        BarcodeStore.saveBarcodeId(this.context, barcodeId);
    }

    @Override
    final Request fetchCompatibility(Response.Listener<CompatibilityResponse> success, Response.ErrorListener error) {
        return this.buildClient().getCompatibility(this.context, success, error).queue(this.requestQueue);
    }

    @Override
    public final CompatibilityManager getCompatibilityManager() {
        CompatibilityManager compatibilityManager = this.compatibilityManagerRef.get();
        if (compatibilityManager == null) {
            compatibilityManager = new CompatibilityManager(this.context);
            WeakReference weakReference = new WeakReference<>(compatibilityManager);
            this.compatibilityManagerRef = weakReference;
        }

        return compatibilityManager;
    }

    @Override
    public final void fetchMailMagazine(Response.Listener successListener, Response.ErrorListener errorListener) {
        // Unlike the other request methods, the queued request is not returned, so the caller gets
        // no handle to it.
        this.buildClient().getMailMagazine(successListener, errorListener).queue(requestQueue);
    }
}
