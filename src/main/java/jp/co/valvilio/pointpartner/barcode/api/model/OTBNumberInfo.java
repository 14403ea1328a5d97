/*
 * Gson target of the one-time barcode answer. The nested Value type unwraps the status and detail
 * objects.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One-time barcode: {"result_status": {"value": "SUCCESS"}, "result_detail": {"value": ..},
 * "barcode_number", "issue_at", "renew_after" (yyyy-MM-dd'T'HH:mm:ss+0900), "points_usable": 1}.
 */
public final class OTBNumberInfo {
    /**
     * Status and detail arrive as objects with a value member, so each is read through Value. Both
     * are null when absent.
     */
    @SerializedName("result_status")
    private Value resultStatus;
    @SerializedName("result_detail")
    private Value resultDetail;
    @SerializedName("barcode_number")
    private String barcodeNumber;
    /**
     * The issue and renew times stay as the strings the server sends, and nothing here parses
     * them.
     */
    @SerializedName("issue_at")
    private String issueAt;
    @SerializedName("renew_after")
    private String renewAfter;
    /**
     * 0 when the answer lacks points_usable, the int default.
     */
    @SerializedName("points_usable")
    private int pointsUsable;

    public static final class Value {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }

    public Value getResultStatus() {
        return resultStatus;
    }

    public Value getResultDetail() {
        return resultDetail;
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public String getIssueAt() {
        return issueAt;
    }

    public String getRenewAfter() {
        return renewAfter;
    }

    public int getPointsUsable() {
        return pointsUsable;
    }
}
