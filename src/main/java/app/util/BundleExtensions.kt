/*
 * Builds or fills a Bundle from key-value pairs. Only Int, Long, Float and String values are
 * stored; any other value, including null, throws UnsupportedOperationException after the earlier
 * pairs were already put.
 */
package app.util

import android.os.Bundle

fun createBundle(vararg entries: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    bundle.putEntries(*entries)
    return bundle
}

fun Bundle.putEntries(vararg entries: Pair<String, Any?>) {
    for ((key, value) in entries) {
        when(value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> throw UnsupportedOperationException()
        }
    }
}
