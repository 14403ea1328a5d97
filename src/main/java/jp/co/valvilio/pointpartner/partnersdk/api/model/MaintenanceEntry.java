package jp.co.valvilio.pointpartner.partnersdk.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Maintenance notice shown instead of the banners from start to end (epoch ms; 0 leaves that side open).
 */
public final class MaintenanceEntry {
    @SerializedName("text")
    private String text;
    @SerializedName("link")
    private String link;
    @SerializedName("start_time")
    private long start;
    @SerializedName("end_time")
    private long end;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
