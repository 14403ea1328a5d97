package app.util

import android.view.Window

/**
 * Installs a WindowCallbackWrapper once per window. Later calls return that same wrapper, so
 * earlier interceptors are kept.
 */
fun Window.wrapCallback(): WindowCallbackWrapper {
    when (callback) {
        is WindowCallbackWrapper -> return callback as WindowCallbackWrapper
    }
    return WindowCallbackWrapper(callback!!).also { callback = it }
}
