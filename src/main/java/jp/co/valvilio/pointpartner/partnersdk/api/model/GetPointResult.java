/*
 * Gson target of a point balance answer. Each amount is 0 when its member is absent.
 */
package jp.co.valvilio.pointpartner.partnersdk.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Point balance: {"total_points", "limited_time_points", "fixed_points", "cash"}.
 */
public final class GetPointResult {
    @SerializedName("total_points")
    private int totalPoints;
    @SerializedName("limited_time_points")
    private int limitedTimePoints;
    @SerializedName("fixed_points")
    private int fixedPoints;
    /**
     * Filled from the JSON member cash, although the field and its getter use another name.
     */
    @SerializedName("cash")
    private int rakutenCash;

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    public int getFixedPoints() {
        return fixedPoints;
    }

    public int getRakutenCash() {
        return rakutenCash;
    }
}
