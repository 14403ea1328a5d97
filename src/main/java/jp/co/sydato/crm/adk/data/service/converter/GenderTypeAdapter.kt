/*
 * Maps four fixed JSON strings to Gender values and back, using the same strings in both
 * directions.
 */
package jp.co.sydato.crm.adk.data.service.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class GenderTypeAdapter : TypeAdapter<Gender>() {

  override fun read(reader: JsonReader?): Gender? {
    // An unknown string gives null rather than an error, and so does a null reader. A JSON null
    // token makes nextString throw.
    return when (reader?.nextString()) {
      "male" -> Gender.Male
      "female" -> Gender.Female
      "not_selected" -> Gender.Other
      "unanswered" -> Gender.UnAnswered
      else -> null
    }
  }

  override fun write(out: JsonWriter?, value: Gender) {
    // Writes the same strings that read takes. A null writer writes nothing.
    out?.value(
      when (value) {
        Gender.Male -> "male"
        Gender.Female -> "female"
        // Other goes out as not_selected, so its JSON text does not follow its name.
        Gender.Other -> "not_selected"
        Gender.UnAnswered -> "unanswered"
      }
    )
  }
}
