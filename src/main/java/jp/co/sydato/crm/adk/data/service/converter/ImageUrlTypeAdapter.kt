/*
 * Turns relative image paths into absolute URLs on read, and strips the host again on write.
 */
package jp.co.sydato.crm.adk.data.service.converter

import com.google.gson.TypeAdapter
import config.ServerSettings
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ImageUrlTypeAdapter : TypeAdapter<String>() {

  override fun read(reader: JsonReader): String {
    val url = reader.nextString()

    // A relative path is joined with no slash added, so "img/a.png" becomes the host followed
    // directly by "img/a.png".
    return when {
      // An empty string is kept as it is, so it never turns into the bare host.
      url == "" -> url
      // relative paths get the API host prepended
      !url.startsWith("http") -> ServerSettings.url("https://api.app4.shop.example") + url
      else -> url
    }
  }

  override fun write(out: JsonWriter, value: String) {
    when {
      // replace removes the host wherever it appears, so host + "/img/a.png" is written as
      // "/img/a.png". Other absolute URLs pass through unchanged.
      value.startsWith("http") -> out.value(value.replace(ServerSettings.url("https://api.app4.shop.example"), ""))
      else -> out.value(value)
    }
  }
}
