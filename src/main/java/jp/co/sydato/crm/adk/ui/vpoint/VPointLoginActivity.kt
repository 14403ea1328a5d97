/*
 * Lets the user cancel the point-card linkage. Pressing cancel logs an event and asks the view
 * model to delete the link. The loading flag drives a loading indicator, and errors open a
 * network-error dialog. A delete event whose result is true closes the screen. All three
 * subscriptions are disposed with the activity.
 */
package jp.co.sydato.crm.adk.ui.vpoint

import android.os.Bundle
import app.binding.bindContentView
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.binding.toValueObservable
import app.databinding.VPointLoginBinding
import app.network.ui.BaseActivity
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import app.vpoint.VPointDeleteViewModel
import org.kodein.di.generic.instance
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity

class VPointLoginActivity : BaseActivity() {

    private val viewModel: VPointDeleteViewModel by instance()
    private lateinit var binding: VPointLoginBinding

    fun onBackClicked() {
        analytics.logEvent("tcard_cancellation_back")
        onBackPressed()
    }

    fun onCancelClicked() {
        analytics.logEvent("tcard_cancellation")
        // The outcome does not come back from this call. It arrives later through loading, result
        // and deleteEvents, which onCreate subscribes to.
        viewModel.deleteVPoint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.activity_v_point_login)
        binding.activity = this
        viewModel.loading.toBooleanObservable().subscribe(LoadingIndicator(this)).disposeWithActivity(this)
        viewModel.result.toNullableValueObservable().subscribe { error ->
            showNetworkError(error) {
            }
        }.disposeWithActivity(this)
        viewModel.deleteEvents.toValueObservable(true).subscribe { result ->
            if (result.result) {
                finish()
            }
        }.disposeWithActivity(this)
    }
}
