/*
 * Confirmation dialog for one coupon: it shows the coupon's image and name and runs the caller's
 * onDismiss or onUse before closing. The coupon and callbacks exist only as constructor fields, so
 * a system-rebuilt instance has none of them. All view setup happens in onStart, once the dialog
 * window exists.
 */
package app.coupon.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.DialogCouponBinding
import app.network.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import app.util.dpToPx
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Coupon

internal class CouponUseDialog(private val data: Coupon? = null,
                               private val onDismiss: () -> Unit = {},
                               private val onUse: () -> Unit = {}) : BaseDialogFragment() {

    private var binding: DialogCouponBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, after a rotation say, it has lost its coupon and callbacks, so
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the root's own layout params are ignored, and the window attributes
        // set in onStart decide the size. The binding gets this dialog as its item.
        val layout = inflater.inflate(R.layout.dialog_coupon, null)
        binding = DataBindingUtil.bind(layout)
        binding?.item = this
        return layout
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.apply {
            // The width is the screen width minus dpToPx(16) on each side. If that call returns 48
            // on a 1080-pixel screen, the width is 984.
            width = resources.displayMetrics.widthPixels - (context!!.dpToPx(16) * 2)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }
        // The transparent background is inset by dpToPx(80) at the top and bottom.
        dialog?.window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                0, context!!.dpToPx(80), 0, context!!.dpToPx(80)
            )
        )

        // The local copy gives a smart cast of the mutable binding; data is null only in a
        // rebuilt dialog, which has closed.
        val b = binding
        if (b != null && data != null) {
            Glide.with(requireContext())
                .load(data.imageUrl)
                .placeholder(R.drawable.default_coupon_logo)
                .error(R.drawable.default_coupon_logo)
                .into(b.imageIcon)

            b.titleText.text = data.name

            // Each button runs its callback before dismissing.
            b.buttonClose.setOnClickListener {
                onDismiss.invoke()
                dismiss()
            }

            b.buttonUse.setOnClickListener {
                onUse.invoke()
                dismiss()
            }
        }
    }
}
