/*
 * Gson target of the id lookup answer. easyId stays null when the answer lacks that member.
 */
package jp.co.valvilio.api.raeserver.idinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * {"easyId": "..."}: the user id.
 */
public final class GetEncryptedEasyIdResult {
    @SerializedName("easyId")
    private String easyId;

    public String getEasyId() {
        return easyId;
    }
}
