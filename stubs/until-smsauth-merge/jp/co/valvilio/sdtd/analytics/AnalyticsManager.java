// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package jp.co.valvilio.sdtd.analytics;
public final class AnalyticsManager {
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    public void useDefaultAccountId() {}
    public void setApplicationId(long id) {}
}
