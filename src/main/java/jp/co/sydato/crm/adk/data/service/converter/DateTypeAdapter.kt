/*
 * Converts between Date and JSON numbers that count whole seconds.
 */
package jp.co.sydato.crm.adk.data.service.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {
  override fun read(reader: JsonReader): Date {
    // Turns seconds into milliseconds, so 1500 becomes Date(1500000).
    return Date(reader.nextLong() * 1000)
  }

  override fun write(out: JsonWriter, value: Date) {
    // Integer division drops sub-second parts, so 1999 ms is written as 1.
    out.value(value.time / 1000)
  }
}
