/*
 * Shows a full-width white dialog pinned near the top of the screen, whose layout is bound back to
 * this fragment so its click handlers call the two select methods. Each choice logs an analytics
 * event and then dismisses the dialog. One choice launches a barcode screen through the host
 * activity; the other asks the host, cast to MainActivity, to refresh its login state.
 */
package app.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.DialogVPointBinding
import app.network.ui.BaseDialogFragment
import org.kodein.di.generic.instance
import jp.co.valvilio.pointpartner.partnersdk.RPCManager
import jp.co.sydato.crm.adk.ui.main.MainActivity

/**
 * Dialog for choosing which point card to show.
 */
class CardSelectDialog : BaseDialogFragment() {
    private val viewModel: CouponPointViewModel by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_v_point, null)
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null, so window changes are skipped rather than forced.
        val dw = dialog ?: return

        dw.window?.attributes?.apply {
            // With the top gravity set below, this is a downward offset from the top edge.
            y = 180
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT

        }

        dw.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        dw.window?.setGravity(Gravity.TOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataBindingUtil.bind<DialogVPointBinding>(view)?.apply {
            // The layout's viewModel variable is this fragment, so its click bindings reach these
            // methods.
            setViewModel(this@CardSelectDialog)
        }
    }

    fun selectRakutenCard() {
        analytics.logEvent("show_card_rakutencard")
        // The result goes to the activity's onActivityResult under request code 1000, not to this
        // fragment.
        activity?.startActivityForResult(
            RPCManager.INSTANCE.newBarcodeIntent(context!!),
            1000
        )
        dialog?.dismiss()
    }

    fun selectTCard() {
        analytics.logEvent("show_card_tcard")
        (activity as MainActivity).updateLoginState()
        dialog?.dismiss()
    }

    companion object
}
