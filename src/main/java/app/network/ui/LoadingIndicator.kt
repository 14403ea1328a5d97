package app.network.ui

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer
import jp.co.sydato.crm.adk.R

/**
 * Loading indicator dialog that can be toggled by observing a boolean value (LiveData or Rx).
 */
class LoadingIndicator(
    private val context: Context,
    val cancellable: Boolean = true
) : Observer<Boolean>, Consumer<Boolean> {

    private val dialog by lazy {
        val indicator = ProgressBar(context).apply {
            tintIndicator(this, R.color.colorEverRed)
        }

        AlertDialog.Builder(context, R.style.Theme_MyApp_Dialog_Indicator)
            .setView(indicator)
            .setCancelable(cancellable)
            .create()
    }

    var isVisible = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }

    /**
     * Observe the input boolean flow and show the indicator,
     * where true shows, false hides the indicator.
     */
    override fun onChanged(value: Boolean) {
        isVisible = value
    }

    override fun accept(value: Boolean) = onChanged(value)

    private fun tintIndicator(indicator: ProgressBar, @ColorRes res: Int) {
        indicator.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(indicator.context, res),
            PorterDuff.Mode.SRC_IN
        )
    }
}
