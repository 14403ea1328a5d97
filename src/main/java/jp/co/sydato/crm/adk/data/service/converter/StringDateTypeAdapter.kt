/*
 * Reads timestamps such as 2020-01-02T03:04:05.678, which have milliseconds and no zone, in the
 * default time zone.
 */
package jp.co.sydato.crm.adk.data.service.converter

import android.annotation.SuppressLint

import com.google.gson.stream.JsonReader

import java.text.SimpleDateFormat
import java.util.Date

class StringDateTypeAdapter : AppTypeAdapter<Date>() {
  @SuppressLint("SimpleDateFormat")
  override fun read(reader: JsonReader): Date {
    // Each call makes a new formatter, so no SimpleDateFormat instance is shared between calls.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(reader.nextString())
  }
}
