/*
 * Shows a 300dp-wide confirmation dialog that cannot be dismissed by back press or an outside
 * touch. It runs the constructor's callback only when the confirm view is tapped, and either
 * button then closes the dialog. The view is inflated and bound in onCreateView, and its click
 * listeners are attached in onStart, so binding must already exist by then.
 */
package app.pointcard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.DialogPointCardReleaseBinding
import app.network.ui.BaseDialogFragment
import app.util.dpToPx

/**
 * 確認ダイアログ。確定時に onConfirm を呼び出す。
 */
class ConfirmDialogFragment(private val onConfirm: () -> Unit = {}) : BaseDialogFragment() {
    // Assigned in onCreateView from the inflated layout and first read in onStart.
    private lateinit var binding: DialogPointCardReleaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, after a rotation say, it has lost onConfirm, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_point_card_release, null)
        binding = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.window?.attributes?.let {
            // dpToPx turns the fixed 300dp width into pixels for this device, while the height
            // follows the content.
            it.width = requireContext().dpToPx(300)
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = it
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // valueView acts as the confirm button and labelView as the cancel button, and only the
        // confirm path calls onConfirm.
        binding.valueView.setOnClickListener { onConfirmClick(it) }
        binding.labelView.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(v: View) {
        onConfirm()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }
}
