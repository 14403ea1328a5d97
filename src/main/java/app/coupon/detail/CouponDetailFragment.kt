/*
 * Shows one coupon from the shared CouponViewModel and moves it from a promo card to a Codabar
 * barcode view once it is used or cannot be used. onViewCreated binds the selected coupon and
 * picks the starting layout from isUsable and isAlreadyUsed. It then subscribes to couponStatus,
 * remainingCount and errors, handing each subscription to disposeWithFragment. Tapping the promo
 * card opens CouponUseDialog, whose confirm callback calls startUsingCoupon. Status updates from
 * the view model then drive showBarcode and which of the price, use, expiry and code views are
 * visible.
 */
package app.coupon.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.binding.toLongObservable
import app.binding.toNullableValueObservable
import app.binding.toValueObservable
import app.databinding.CouponBinding
import app.network.ui.BaseFragment
import app.network.ui.showNetworkError
import app.tracking.AdjustTokens
import app.util.BarcodeType
import com.bumptech.glide.Glide
import app.util.whenSized
import app.util.enableFullScreenBrightnessOnClick
import app.util.renderBarcode
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import io.reactivex.disposables.Disposable
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.coupons.CouponActivity
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import org.kodein.di.generic.instance

class CouponDetailFragment : BaseFragment() {
    private val viewModel: CouponViewModel by instance()
    private lateinit var binding: CouponBinding

    // region Lifecycle and ViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than CouponActivity makes attach throw, before any view is built.
        if (activity !is CouponActivity) {
            throw Exception("CouponDetailFragment can only attach to CouponActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.coupon_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without data binding fail here, and every later step relies on
        // binding.
        binding = DataBindingUtil.bind<CouponBinding>(view)!!

        val coupon = viewModel.selectedCoupon.get()
        binding.coupon = coupon

        coupon?.let {
            // Only the last three characters of the coupon number are tracked; a shorter number
            // goes whole, since takeLast returns the entire string.
            analytics.trackCouponPresentation(it.no.takeLast(3), it.name)
        }

        Glide.with(binding.logoImage)
            .load(coupon?.imageUrl)
            .placeholder(R.drawable.default_coupon_logo)
            .error(R.drawable.default_coupon_logo)
            .into(binding.logoImage)

        binding.promoCard.setOnClickListener {
            showUseConfirmation()
        }

        // A usable coupon keeps the promo card, but if it was already used, startUsingCoupon runs
        // without the confirmation dialog. An unusable coupon goes straight to the barcode,
        // without animation, showing expiry and code but no price or use controls.
        if (viewModel.isUsable) {
            activity!!.setTitle(R.string.title_coupon)
            if (viewModel.isAlreadyUsed) {
                viewModel.startUsingCoupon()
            } else {
                analytics.trackScreenView("402")
            }
        } else {
            showBarcode()
            binding.priceText.isVisible = false
            binding.useGroup.isVisible = false
            binding.expiryGroup.isVisible = true
            binding.codeText.isVisible = true
        }

        // USED and CAN_USE both call showBarcode again, so each emission re-logs the screen view,
        // resets the title and reapplies the barcode constraints, this time animated. Other states
        // leave the views as they are.
        disposeWithFragment(viewModel.couponStatus.toValueObservable(true).subscribe { status ->
            when (status) {
                CouponUsageState.USED -> {
                    showBarcode(animated = true)
                    binding.useGroup.isVisible = false
                    binding.expiryGroup.isVisible = false
                    binding.priceText.isVisible = true
                    binding.codeText.isVisible = false
                }

                CouponUsageState.CAN_USE -> {
                    showBarcode(animated = true)
                    binding.useGroup.isVisible = true
                    binding.expiryGroup.isVisible = true
                    binding.priceText.isVisible = false
                    binding.codeText.isVisible = true
                }

                else -> {}
            }
        }, this)

        disposeWithFragment(viewModel.remainingCount.toLongObservable().subscribe { count ->
            binding.titleText.text = formatDuration(count)
        }, this)

        // Errors are shown only while a context exists, so one arriving after detach is dropped.
        disposeWithFragment(viewModel.errors.toNullableValueObservable().subscribe { error ->
            context?.let {
                it.showNetworkError(error) { }
            }
        }, this)
    }

    // endregion

    // region View Logic

    private fun disposeWithFragment(disposable: Disposable, fragment: Fragment) = disposable.disposeWithFragment(fragment)

    /**
     * Zero-pads minutes and seconds to two digits each: 125 gives 2 and 5, so "02:05". Minutes are
     * not capped, so 6000 gives "100:00".
     */
    private fun formatDuration(duration: Long): String {
        val minutes = duration / 60L
        val seconds = duration % 60L
        val secondString = if (seconds < 10L) "0$seconds" else "$seconds"
        val minuteString = if (minutes < 10L) "0$minutes" else "$minutes"
        return "$minuteString:$secondString"
    }

    private fun showUseConfirmation() {
        val coupon = viewModel.selectedCoupon.get() ?: return

        analytics.logEvent(
            "coupons_use_coupon",
            Pair("coupon_id", coupon.id),
            Pair("coupons_customer_id", coupon.couponsCustomerId),
        )
        // Cancel only logs. Confirm tracks the Adjust event and logs before calling
        // startUsingCoupon.
        CouponUseDialog(coupon, {
            analytics.logEvent("coupon_use_dialog_cancel")
        }, {
            Adjust.trackEvent(AdjustEvent(AdjustTokens.couponUseToken))
            analytics.logEvent("coupon_use_dialog_ok")
            viewModel.startUsingCoupon()
        }).show(parentFragmentManager, "")
    }

    private fun showBarcode(animated: Boolean = false) {
        analytics.trackScreenView("403")
        activity!!.setTitle(R.string.title_qrcode)
        binding.imageLayout.isVisible = true
        binding.promoCard.isVisible = false

        // Rendering waits until the image view has a size, so the bitmap is exactly w by h. The
        // coupon number is wrapped in C and D, which Codabar uses as start and stop characters,
        // and a selected coupon must exist when this runs.
        binding.imgBarcode.whenSized { w, h ->
            val contents = "C${viewModel.selectedCoupon.get()!!.no}D"
            binding.imgBarcode.setImageBitmap(contents.renderBarcode(w, h, BarcodeType.CODABAR))
        }

        val parent = activity!!.findViewById<View>(R.id.viewFlipper)

        // The full-brightness click handler goes on the flipper, the layout and the description,
        // so a tap on any of them can brighten the barcode.
        parent.enableFullScreenBrightnessOnClick()
        binding.constraintLayout.enableFullScreenBrightnessOnClick()
        binding.descTextView.enableFullScreenBrightnessOnClick()

        // Move the layout into the barcode constraint set
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        val secondConstraintSet = ConstraintSet()
        secondConstraintSet.clone(context, R.layout.coupon_transition_constraint)

        // beginDelayedTransition must come before applyTo so ChangeBounds can capture the old
        // bounds and animate to the new ones over 300 ms. Without animated, the layout jumps
        // straight to the constraints loaded from the separate layout resource.
        if (animated) {
            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            TransitionManager.beginDelayedTransition(binding.constraintLayout, changeBounds)
        }
        secondConstraintSet.applyTo(binding.constraintLayout)
    }

    // endregion

}
