/*
 * Shows a title and message, passed as intent extras, in an alert dialog. createIntent is the way
 * to build the intent, since the extra keys are private.
 */
package jp.co.sydato.crm.adk.firebase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import jp.co.sydato.crm.adk.R

class MessageActivity : Activity() {
    companion object {
        fun createIntent(context: Context, title: String, message: String): Intent =
            Intent(context, MessageActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_MESSAGE, message)

        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val title = intent.getStringExtra(ARG_TITLE)
        val message = intent.getStringExtra(ARG_MESSAGE)
        // The OK button has no listener of its own, so it only dismisses the dialog. Every
        // dismissal, including that one, finishes the activity.
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_alert_ok, null)
            .setOnDismissListener { finish() }
            .create()
            .show()
    }
}
