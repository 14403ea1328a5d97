/*
 * Formats nullable dates with a Japanese-locale SimpleDateFormat built on each call, so no
 * formatter is shared; a null date gives an empty string.
 */
package app.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun Date?.formatWithPattern(pattern: String): String {
    if (this == null) return ""
    return SimpleDateFormat(pattern, Locale.JAPANESE).format(this)
}


fun Date?.formatJapaneseDateTime() = formatWithPattern("MM月dd日（EE）HH:mm").format(this)
fun Date?.formatSlashDate() = formatWithPattern("yyyy/MM/dd").format(this)
