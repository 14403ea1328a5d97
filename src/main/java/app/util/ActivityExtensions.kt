package app.util

import android.app.Activity
import jp.co.sydato.crm.adk.SydatoApplication

fun Activity.getSydatoApplication(): SydatoApplication {
    // Throws ClassCastException if the application is not a SydatoApplication.
    return (application as SydatoApplication)
}

fun Activity.setScreenBrightness(bright: Boolean) {
    val lp = window.attributes
    // A value of 1.0 forces full brightness. A value of -1 drops the override and follows the
    // system setting.
    lp.screenBrightness = if (bright) 1.0f else -1.0f
    // Reassigning the attributes is what applies the change.
    window.attributes = lp
}
