package jp.co.valvilio.sdtd.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;

import java.util.Date;
import java.util.Map;

/**
 * Set-up of the analytics SDK and the events it sends.
 */
public final class AnalyticsConfig {

    /**
     * The one configuration: its staging flag chooses the upload URL and the database name.
     */
    public static final AnalyticsConfig instance = new AnalyticsConfig();

    boolean staging;

    private static String appVersion;

    public void setStaging(boolean staging) {
        this.staging = staging;
    }

    public static void init(Context context, RequestQueue requestQueue) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        AnalyticsManager.initialize(context, requestQueue);
    }

    /**
     * An event of a type ("rat.click", "_rpc_pv"...) with its parameters, tracked by {@link #send()}.
     */
    public static class Event {

        private final EventData data;

        public Event(String type, Map<String, Object> params) {
            data = new EventData(type, params);
        }

        public boolean send() {
            EventDetails details = new EventDetails();
            details.eventTime = new Date();
            details.appVersion = appVersion;
            return AnalyticsManager.INSTANCE.track(data, details);
        }
    }

    public static final class EventData {

        final String eventType;
        final Map<String, Object> eventParams;

        EventData(String eventType, Map<String, Object> eventParams) {
            this.eventType = eventType;
            this.eventParams = eventParams;
        }
    }

    /**
     * The state around an event; fields the event's type does not use stay unset.
     */
    public static final class EventDetails {

        int loginMethod;
        int logoutMethod;
        Object pageContext;
        String refType;
        Date firstUseDate;
        Date lastUseDate;
        Date lastUpgradeDate;
        Date eventTime;
        String previousVersion;
        int launchesSinceUpgrade;
        String userId;
        String ckp;
        String cks;
        String appVersion;
    }
}
