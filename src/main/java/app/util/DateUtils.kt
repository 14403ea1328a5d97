/*
 * Converts between Date and yyyy-MM-dd text with a fresh Japanese-locale formatter on each call.
 * Parsing returns null on any exception, and formatting a null date gives an empty string.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmStatic
    fun parseDate(string: String): Date? {
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPANESE).parse(string)
        } catch (err: Exception) {
            null
        }
    }

    @JvmStatic
    fun formatDate(date: Date?): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.JAPANESE)
        return date?.let { format.format(it) } ?: ""
    }
}
