/*
 * Dialog that shows one string resource in a square window with a close button.
 */
package app.web

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.TextView
import jp.co.sydato.crm.adk.R

class MessageDialog(context: Context, private val messageResId: Int) : Dialog(context, R.style.MessageDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_dialog)

        val size = Point()
        window?.windowManager?.defaultDisplay?.getSize(size)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics
        ).toInt()
        // Side is screen width minus 16 dp on each side, e.g. 1080 px at density 3 gives 1080 - 96
        // = 984 px square.
        val metric = size.x - padding * 2

        window?.setLayout(metric, metric)
        // These views come from message_dialog, so setContentView must run first.
        findViewById<ImageButton>(R.id.close_button).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.message_text_view).setText(messageResId)
    }
}
