/*
 * Base class that lets adapters such as StringDateTypeAdapter implement only read.
 */
package jp.co.sydato.crm.adk.data.service.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter

/** Deserialization only; writing does nothing */
abstract class AppTypeAdapter<T> : TypeAdapter<T>() {
  override fun write(out: JsonWriter?, value: T) {
  }
}
