/*
 * Gson-annotated account record returned by the account endpoints. Two keys are mapped explicitly
 * by SerializedName, and gender and birthday are read through their own adapters. Gson does not
 * enforce the non-null Kotlin types, so a missing key can leave a field null.
 */
package jp.co.sydato.crm.adk.data.service

import java.util.Date

import jp.co.sydato.crm.adk.data.service.converter.Gender
import jp.co.sydato.crm.adk.data.service.converter.GenderTypeAdapter
import jp.co.sydato.crm.adk.data.service.converter.TimeZoneDateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Json
data class Account(
        @SerializedName("api_token")
        val apiToken: String,
        val customerId: String,
        val pointCard: String,
        @JsonAdapter(GenderTypeAdapter::class)
        val gender: Gender,
        @JsonAdapter(TimeZoneDateTypeAdapter::class)
        val birthday: Date,
        val postalCode: String,
        @SerializedName("app_customer_display_id")
        val appCustomerDisplayId: String
)
