package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.Gender
import jp.co.sydato.crm.adk.data.service.converter.GenderTypeAdapter
import jp.co.sydato.crm.adk.data.service.converter.TimeZoneDateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

/**
 * birthday uses TimeZoneDateTypeAdapter, not DateTypeAdapter, and GenderTypeAdapter maps gender.
 * Only uuid and authToken are non-null.
 */
@Json
internal data class Profile(val uuid: String,
                   val authToken: String,
                   val postalCode: String?,
                   @JsonAdapter(TimeZoneDateTypeAdapter::class) val birthday: Date?,
                   @JsonAdapter(GenderTypeAdapter::class) val gender: Gender?)
