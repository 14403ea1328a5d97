/*
 * Describes one store as parsed from JSON, mapping the generic keys address1 to address3 and the
 * numbered external URL and title pairs onto named fields. Its condition list gives the codes the
 * store is eligible for.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.SerializedName
import jp.co.sydato.crm.adk.util.Json
import java.io.Serializable

@Json
data class Store(
        val code: String,
        val name: String,
        @SerializedName("address1")
        val province: String,
        @SerializedName("address2")
        val city: String,
        @SerializedName("address3")
        val street: String,
        val tel: String,
        val lat: Double,
        val lon: Double,
        val hour: String,
        val hoursNote: String,
        @SerializedName("external_url1")
        val uberEatsUrl: String?,
        @SerializedName("external_url_title1")
        val uberEatsTitle: String,
        @SerializedName("external_url2")
        val demaekanUrl: String?,
        @SerializedName("external_url_title2")
        val demaekanTitle: String,
        val conditions: List<Condition>,
        @SerializedName("mo_title")
        val mobileOrderTitle: String?,
        @SerializedName("mo_url")
        val mobileOrderUrl: String?
) : Serializable {
    /**
     * Declared outside the constructor, so it starts as null and is left out of equals, hashCode,
     * toString and copy.
     */
    var searchConditions: List<SearchCondition>? = null

    // Codes of the conditions whose flag is set to 1
    fun getEligibleCondition() = conditions.filter { it.flag == 1 }.map { it.code }
}
