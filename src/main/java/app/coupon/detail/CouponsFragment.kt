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
import app.binding.observeEvents
import app.binding.toObservable
import app.databinding.CouponCardBinding2
import app.databinding.CouponListBinding
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import com.bumptech.glide.Glide
import app.util.applyButtonColor
import app.viewmodel.TypeReferences
import app.viewmodel.TypeToken
import app.viewmodel.ViewModelDelegateFactory
import java.util.Calendar
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.main.MainActivity

class CouponsFragment : BaseFragment() {

    private val viewModel: CouponsViewModel by ViewModelDelegateFactory.instance(
            this, TypeReferences.tokenOf(CouponsViewModelKey()), null)

    private lateinit var binding: CouponListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131492913, container, false)
    }

    /**
     * FLAG_SECURE is set on the activity window, which other screens share, so it is cleared when
     * this fragment is hidden. Becoming visible also reloads coupons.
     */
    override fun O0(isHidden: Boolean) {
        super.O0(isHidden)
        if (isHidden == false) {
            E1().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            analytics.trackScreenView("401")
            reloadCoupons()
            maybeShowAgreementDialog()
        } else {
            E1().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            if (D().k0() >= 1) {
                D().T0()
            }
        }
    }

    /**
     * Same flag handling as O0, decided by o0(). Unlike O0, this path does not reload coupons.
     */
    override fun Z0() {
        super.Z0()
        if (o0()) {
            E1().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            E1().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            analytics.trackScreenView("401")
            maybeShowAgreementDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and usable only from here on. It comes from the view inflated in
        // onCreateView, and !! fails at once if there is none.
        binding = DataBindingUtil.a<CouponListBinding>(view)!!
        binding.setMenuState(this)
        binding.setMenuItem(viewModel)
        binding.recyclerView.itemAnimator = null

        viewModel.loading
                .toObservable()
                .W(LoadingIndicator(requireContext()))
                .disposeWithFragment(this)

        viewModel.errors
                .observeEvents()
                .W(::acceptNetworkError)
                .disposeWithFragment(this)

        // The cancel handler resets noData to false, so a later empty result can raise the dialog
        // again.
        viewModel.noData
                .toObservable()
                .z { it }
                .W { showNoDataDialog() }
                .disposeWithFragment(this)
    }

    internal class CouponsViewModelKey : TypeToken<CouponsViewModel>()

    /**
     * Parameters are untyped so it can serve as a generic binder. It must only get
     * CouponCardBinding2 rows and Coupon items, or the casts throw ClassCastException.
     */
    fun bindCouponItem(dataBinding: ViewDataBinding, item: Any, position: Int) {
        val coupon = item as Coupon
        val binding = dataBinding as CouponCardBinding2
        Glide.with(binding.iconImage)
                .E(coupon.imageUrl)
                .e0(2131230905)
                .m(2131230905)
                .D0(binding.iconImage)

        /**
         * Debounced so that a quick double tap does not log the event twice or start the coupon
         * screen twice.
         */
        binding.root.setDebouncedClickListener {
            analytics.logEvent(
                    "coupons_select_coupon",
                    "coupon_id" to coupon.id,
                    "coupons_customer_id" to coupon.couponsCustomerId
            )
            startActivity(couponIntent(coupon))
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
        // When E() returns null the error is not shown. The retry action reloads coupons.
        E()?.let { it.showNetworkError(networkError) { viewModel.loadCoupons() } }
    }

    private fun showNoDataDialog() {
        val dialog = AlertDialog.Builder(requireContext())
                .g(2131820756)
                .m(2131820759, ::onNoDataDialogOk)
                .k(::onNoDataDialogCancel)
                .t()
        dialog.applyButtonColor(2131099711)
    }

    private fun onNoDataDialogOk(dialog: DialogInterface, which: Int) {
        analytics.logEvent("coupons_no_data_dialog_ok")
    }

    private fun onNoDataDialogCancel(dialog: DialogInterface) {
        // ObservableBoolean notifies only when its value changes, so noData must go back to false
        // for the next true to be seen.
        viewModel.noData.set(false)
    }

    /**
     * onLater records the time shown, which keeps shouldShowAgreement false for 60 days. The cast
     * requires the host activity to be MainActivity.
     */
    private fun showAgreementDialog() {
        AgreementDialog(
                onAgree = {
                    viewModel.acceptAgreement()
                    (x() as MainActivity).requestNotificationPermission()
                },
                onLater = {
                    viewModel.recordAgreementShown()
                }
        ).p2(D(), "")
    }

    /**
     * A click is accepted only if more than 1500 ms have passed since the last accepted click.
     * Example: accepted at 10000, dropped at 11400, accepted at 11501. Dropped clicks do not
     * restart the window. It uses wall-clock time, so if the clock moves back, clicks are dropped
     * until it passes the last accepted time.
     */
    class DebouncedClickListener(private val listener: () -> Unit) : View.OnClickListener {
        private var lastClickTime: Long = 0L
        private val debounceMillis: Int = 1500

        override fun onClick(view: View?) {
            Calendar.getInstance().timeInMillis.also {
                if (it - lastClickTime > debounceMillis) {
                    lastClickTime = it
                    listener()
                }
            }
        }
    }
}
