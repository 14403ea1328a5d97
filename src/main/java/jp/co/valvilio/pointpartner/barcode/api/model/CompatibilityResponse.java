/*
 * Gson target of the device compatibility answer. Absent members keep their initial values.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Device check: {"result_status": "SUCCESS", "compatibility_status": 0 ok / 1 blacklisted / 2 gray, "compatibility_message"}.
 */
public final class CompatibilityResponse {
    @SerializedName("result_status")
    private String resultStatus;
    /**
     * Starts at -1, so an answer without compatibility_status reads as -1 rather than 0, which
     * would mean the device is supported.
     */
    @SerializedName("compatibility_status")
    private int compatibilityStatus = -1;
    @SerializedName("compatibility_message")
    private String compatibilityMessage;

    public String getResultStatus() {
        return resultStatus;
    }

    public int getCompatibilityStatus() {
        return compatibilityStatus;
    }

    public String getCompatibilityMessage() {
        return compatibilityMessage;
    }
}
