/*
 * Shows the coupon list and keeps it in step with CouponsViewModel. onViewCreated subscribes to
 * the view model's loading, errors and noData fields, and each subscription is disposed with the
 * fragment. While the fragment is visible the window carries FLAG_SECURE, which onHiddenChanged
 * and onResume add or clear. Each time the screen is shown, the agreement dialog may open,
 * depending on shouldShowAgreement. bindCouponItem fills each row and opens the coupon screen on a
 * debounced tap.
 */
package app.coupon.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.databinding.CouponItemBinding
import app.databinding.CouponListBinding
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import com.bumptech.glide.Glide
import app.util.applyButtonColor
import java.util.Calendar
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.kodein.di.generic.instance

class CouponsFragment : BaseFragment() {

    private val viewModel: CouponsViewModel by instance()

    private lateinit var binding: CouponListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131492913, container, false)
    }

    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        // On show, onHiddenChanged reloads the coupons, but onResume does not.
        if (isHidden == false) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            analytics.trackScreenView("401")
            reloadCoupons()
            maybeShowAgreementDialog()
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // Only the top entry is popped, so with two entries on the child back stack one is
            // left.
            if (childFragmentManager.backStackEntryCount >= 1) {
                childFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Same flag handling as onHiddenChanged, decided by isHidden. Unlike onHiddenChanged, this path
     * does not reload coupons.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            analytics.trackScreenView("401")
            maybeShowAgreementDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<CouponListBinding>(view)!!
        binding.setMenuState(this)
        binding.setMenuItem(viewModel)
        // With no item animator, the clear-then-fill in loadCoupons redraws rows without change
        // animations.
        binding.recyclerView.itemAnimator = null

        viewModel.loading
                .toBooleanObservable()
                .subscribe(LoadingIndicator(requireContext()))
                .disposeWithFragment(this)

        viewModel.errors
                .toNullableValueObservable()
                .subscribe(::acceptNetworkError)
                .disposeWithFragment(this)

        // ObservableBoolean notifies only when its value changes, and filter passes only true.
        // Both dialog handlers therefore reset noData to false. Without that reset, a second empty
        // load would set true again, emit nothing and show no dialog.
        viewModel.noData
                .toBooleanObservable()
                .filter { it }
                .subscribe { showNoDataDialog() }
                .disposeWithFragment(this)
    }

    /**
     * Parameters are untyped so it can serve as a generic binder. It must only get
     * CouponItemBinding rows and Coupon items, or the casts throw ClassCastException.
     */
    fun bindCouponItem(dataBinding: ViewDataBinding, item: Any, position: Int) {
        val coupon = item as Coupon
        val binding = dataBinding as CouponItemBinding
        Glide.with(binding.iconImage)
                .load(coupon.imageUrl)
                .placeholder(2131230905)
                .error(2131230905)
                .into(binding.iconImage)

        // A tap logs the coupon ids and then starts CouponActivity with the coupon as an extra.
        binding.root.setDebouncedClickListener {
            analytics.logEvent(
                    "coupons_select_coupon",
                    "coupon_id" to coupon.id,
                    "coupons_customer_id" to coupon.couponsCustomerId
            )
            startActivity(requireContext().couponIntent(coupon))
        }
    }

    fun reloadCoupons() {
        viewModel.loadCoupons()
    }

    private fun maybeShowAgreementDialog() {
        if (viewModel.shouldShowAgreement()) {
            showAgreementDialog()
        }
    }

    private fun View.setDebouncedClickListener(listener: () -> Unit) {
        val debouncedListener = DebouncedClickListener(listener)
        this.setOnClickListener(debouncedListener)
    }

    private fun acceptNetworkError(networkError: NetworkError) {
        // When context is null the error is not shown. The retry action reloads coupons.
        context?.let { it.showNetworkError(networkError) { viewModel.loadCoupons() } }
    }

    private fun showNoDataDialog() {
        val dialog = AlertDialog.Builder(requireContext())
                .setMessage(2131820756)
                .setPositiveButton(2131820759, ::onNoDataDialogOk)
                .setOnCancelListener(::onNoDataDialogCancel)
                .show()
        dialog.applyButtonColor(2131099711)
    }

    /**
     * The OK button and cancelling the dialog both clear noData, so the next empty result can show
     * the dialog again.
     */
    private fun onNoDataDialogOk(dialog: DialogInterface, which: Int) {
        analytics.logEvent("coupons_no_data_dialog_ok")
        viewModel.noData.set(false)
    }

    private fun onNoDataDialogCancel(dialog: DialogInterface) {
        viewModel.noData.set(false)
    }

    private fun showAgreementDialog() {
        // Agreeing sets the setting to enabled and asks the host for notification permission. The
        // cast throws if the host is not MainActivity. Choosing later stores the current time, so
        // shouldShowAgreement stays false for the next 60 days.
        AgreementDialog(
                onAgree = {
                    viewModel.acceptAgreement()
                    (activity as MainActivity).requestNotificationPermission()
                },
                onLater = {
                    viewModel.recordAgreementShown()
                }
        ).show(childFragmentManager, "")
    }

    /**
     * Runs the listener only when more than 1500 ms have passed since the last click it let
     * through. lastClickTime starts at 0, so the first click always runs. For clicks at 10000,
     * 11000 and 11600 ms, the first runs, the second is skipped (1000 is not more than 1500), and
     * the third runs (1600).
     */
    class DebouncedClickListener(private val listener: () -> Unit) : View.OnClickListener {
        private var lastClickTime: Long = 0L
        private val debounceMillis: Int = 1500

        override fun onClick(view: View?) {
            // The time comes from the wall clock, so a change to the device time shifts the
            // window.
            Calendar.getInstance().timeInMillis.also {
                if (it - lastClickTime > debounceMillis) {
                    lastClickTime = it
                    listener()
                }
            }
        }
    }
}
