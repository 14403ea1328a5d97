/*
 * Reads and writes dates as strings and leaves both directions to DateUtils, which decides how
 * null dates are handled.
 */
package jp.co.sydato.crm.adk.data.service.converter

import app.util.DateUtils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.Date

class TimeZoneDateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter?, date: Date?) {
        // With a null writer, formatDate is never called.
        out?.value(DateUtils.formatDate(date))
    }

    override fun read(reader: JsonReader): Date? {
        // A JSON null token makes nextString throw before DateUtils is reached.
        val date = reader.nextString()
        return DateUtils.parseDate(date)
    }
}
