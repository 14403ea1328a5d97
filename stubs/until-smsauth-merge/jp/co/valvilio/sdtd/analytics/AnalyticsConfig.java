// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package jp.co.valvilio.sdtd.analytics;
public final class AnalyticsConfig {
    public static final AnalyticsConfig instance = new AnalyticsConfig();
    public void setStaging(boolean s) {}
    public static void init(android.content.Context c, com.android.volley.RequestQueue q) {}
    public static class Event { public Event(String t, java.util.Map<String, Object> p) {} public boolean send() { return true; } }
}
