/*
 * Lets the user log in to a point card and reacts to the view model's observable state. The save
 * button hides the keyboard and calls login on the view model. An error shows a network error
 * whose retry calls login again. A true loginSucceeded opens a dialog whose OK button replaces
 * this fragment with PointCardDetailFragment, using the entered name and pin. inProgress drives a
 * loading indicator. Every subscription is disposed with the fragment, and attaching to any
 * activity other than PointCardActivity throws.
 */
package app.pointcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.databinding.FragmentFormBaseBinding
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import app.util.FragmentUtils
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.settings.PointCardActivity
import org.kodein.di.generic.instance

class PointCardLoginFragment : BaseFragment(){
    private val viewModel: PointCardLoginViewModel by instance()
    private lateinit var binding: FragmentFormBaseBinding

    /**
     * Called at the end of onViewCreated, so the binding already exists; it uses context!!, so the
     * fragment must be attached when it runs.
     */
    private fun observeViewModel() {
        viewModel.errors.toNullableValueObservable().subscribe { networkError ->
            context?.let { context ->
                context.showNetworkError(networkError) {
                    // The retry sends the same login again with whatever name and pin the view
                    // model holds at that moment.
                    viewModel.login()
                }
            }
        }.disposeWithFragment(this)

        // Only true values open the dialog, so a reset of loginSucceeded to false shows nothing.
        viewModel.loginSucceeded.toBooleanObservable()
                .filter { it }
                .subscribe {
                    showPointCardDialog()
                }.disposeWithFragment(this)

        viewModel.inProgress.toBooleanObservable().subscribe(LoadingIndicator(context!!))
                .disposeWithFragment(this)
    }


    private fun showPointCardDialog() {
        // Declared before the click listener so the listener can dismiss the dialog that is
        // created further down; it is null only until create() runs.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_membership_register_success, null)
        view.findViewById<TextView>(R.id.message).setText(getString(R.string.pointcard_discount_register_complete))
        view.findViewById<TextView>(R.id.button_ok).setOnClickListener {
            analytics.logEvent("point_card_login_success_ok")
            dialog?.dismiss()
            // name and pin are read with !!, so both must be set by the time OK is tapped or this
            // throws.
            fragmentManager?.let { fm ->
                FragmentUtils.replaceFragment(fm, PointCardDetailFragment.create(viewModel.name.get()!!, viewModel.pin.get()!!), R.id.container)
            }
        }
        dialog = AlertDialog.Builder(context!!)
                .setView(view).create()
        dialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enforced here because onViewCreated casts activity to PointCardActivity to hide its
        // banner, and that cast would fail otherwise.
        if (activity !is PointCardActivity) {
            throw Exception("PointCardDetailFragment can only attach to PointCardActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.point_card_login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated layout must be a data-binding layout; otherwise bind returns null and the
        // !! throws.
        binding = DataBindingUtil.bind(view)!!
        binding.formViewModel = viewModel

        binding.saveButton.setOnClickListener {
            analytics.logEvent("membership_register")
            context!!.let { context ->
                context.hideKeyboard(listOf(binding.nameEdit, binding.emailEdit))
            }
            viewModel.login()
        }

        (activity as PointCardActivity).hideBanner()

        observeViewModel()
    }

    /**
     * Asks the input method manager to hide the soft keyboard for each view's window token; a null
     * list returns at once, and HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
     */
    fun Context.hideKeyboard(editTexts: List<View>?) {
        if (editTexts == null) return
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (vw in editTexts) {
            imm.hideSoftInputFromWindow(vw.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
