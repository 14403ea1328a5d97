/*
 * Stores and reads keyed view tags; get casts unchecked to the caller's type.
 */
package app.util

import android.view.View

object ViewTags {
    fun set(view: View, value: Any?, key: Int) = view.setTag(key, value)

    @Suppress("UNCHECKED_CAST")
    fun <V : View, T> get(view: V, key: Int): T? = view.getTag(key) as T?
}
