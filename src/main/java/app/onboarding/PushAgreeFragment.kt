/*
 * Shows the push agreement screen bound to PushAgreeViewModel and hides its push button. A loading
 * indicator follows the view model's loading flag, and that subscription is tied to the fragment's
 * lifetime.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.toBooleanObservable
import app.databinding.PushAgreeBinding
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.util.setVisibleView
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import org.kodein.di.generic.instance

class PushAgreeFragment : BaseFragment() {

    val viewModel: PushAgreeViewModel by instance()

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onwards.
     */
    lateinit var binding: PushAgreeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.push_agree_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The push button starts hidden each time the view is created.
        binding.btnPush.setVisibleView(false)
        subscribeEnabledState()
    }

    /**
     * context!! requires the fragment to be attached, which holds during onViewCreated. Each flag
     * value is passed to the LoadingIndicator.
     */
    private fun subscribeEnabledState() {
        viewModel.loading.toBooleanObservable()
            .subscribe(LoadingIndicator(context!!, false))
            .disposeWithFragment(this)
    }
}
