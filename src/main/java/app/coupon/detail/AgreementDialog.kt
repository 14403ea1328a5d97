package app.coupon.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.DialogPushPromoteBinding
import app.network.ui.BaseDialogFragment
import app.util.dpToPx

class AgreementDialog(
        private val onAgree: () -> Unit = {},
        private val onLater: () -> Unit = {}
) : BaseDialogFragment() {

    private var binding: DialogPushPromoteBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, after a rotation say, it has lost its callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null root, so its size comes from the window attributes set in onResume.
        return inflater.inflate(2131492933, null).apply {
            binding = DataBindingUtil.bind<DialogPushPromoteBinding>(this)
        }
    }

    /**
     * Not cancelable, so the two buttons are the only way out, and each runs its callback before
     * dismiss(). Width is fixed at 300 dp and height wraps the content.
     */
    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
        dialog?.window?.run {
            val attributes = this.attributes
            if (attributes != null) {
                attributes.width = context!!.dpToPx(300)
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.attributes = attributes
            }
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        binding?.actionButton?.setOnClickListener(this::onAgreeClick)
        binding?.labelView?.setOnClickListener(this::onLaterClick)
    }

    private fun onAgreeClick(v: View?) {
        onAgree()
        dismiss()
    }

    private fun onLaterClick(v: View?) {
        onLater()
        dismiss()
    }
}
