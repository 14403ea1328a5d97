/*
 * dpToPx rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 * startActivitySafely silently drops intents that no activity can handle.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        // no op.
    }
}
