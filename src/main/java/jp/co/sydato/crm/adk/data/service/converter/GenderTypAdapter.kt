package jp.co.sydato.crm.adk.data.service.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class GenderTypAdapter : TypeAdapter<Gender>() {

  /**
   * An unlisted string yields null rather than throwing, and so does a null reader.
   */
  override fun read(reader: JsonReader?): Gender? {
    return when (reader?.nextString()) {
      "male" -> Gender.Male
      "female" -> Gender.Female
      "not_selected" -> Gender.Other
      "unanswered" -> Gender.UnAnswered
      else -> null
    }
  }

  override fun write(out: JsonWriter?, value: Gender) {
    // Writes numeric codes (Female 0, Male 1, Other 2, UnAnswered 3) where read takes strings. A
    // null writer writes nothing.
    out?.M0(
      when (value) {
        Gender.Male -> 1
        Gender.Female -> 0
        Gender.Other -> 2
        Gender.UnAnswered -> 3
      }
    )
  }
}
