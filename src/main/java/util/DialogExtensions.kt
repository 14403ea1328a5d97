package util

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog

/** Runs [onBack] when the back key is released while the dialog shows. */
fun AlertDialog.Builder.setOnBackPressed(onBack: () -> Unit): AlertDialog.Builder =
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBack()
            true
        } else {
            false
        }
    }
