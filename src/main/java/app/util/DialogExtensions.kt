package app.util

import android.content.DialogInterface
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** Colours the buttons of a dialog that is showing. */
fun AlertDialog.applyButtonColor(@ColorRes color: Int) {
    val value = ContextCompat.getColor(context, color)
    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(value)
    getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(value)
}
