/*
 * Shows the consent screen for point-card linkage. On create it binds the layout, loads a fixed
 * consent document into the embedded web view, and routes the view model's loading flag to a
 * loading indicator and its result to a network-error dialog; both subscriptions end with the
 * activity. Proceeding calls openConsentWebView, which builds a signed URL from config keys and
 * passes it to WebViewActivity.launch, which then chooses between the in-app viewer and an
 * external browser.
 */
package jp.co.sydato.crm.adk.ui.vpoint

import android.os.Bundle
import app.binding.bindContentView
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.config.ApiConfig
import app.databinding.VPointAgreeBinding
import app.network.ui.BaseActivity
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import app.util.UrlSigner
import app.vpoint.VPointAgreeViewModel
import org.kodein.di.generic.instance
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import jp.co.sydato.crm.adk.ui.web.WebViewActivity

class VPointAgreeActivity : BaseActivity() {

    private val viewModel: VPointAgreeViewModel by instance()
    private lateinit var binding: VPointAgreeBinding

    fun openConsentWebView() {
        analytics.logEvent("tcard_agree")
        val keyA = ApiConfig.getKeyA()
        val keyB = ApiConfig.getKeyB()
        val valueA = UrlSigner.sign(keyA, keyB, "002")
        // the result of this call is not used
        UrlSigner.sign(keyA, keyB, ApiConfig.getSaltA())
        val valueB = UrlSigner.sign(keyA, keyB, "002")
        // the result of this call is not used
        UrlSigner.sign(keyA, keyB, ApiConfig.getSaltB())
        // The signed values go in as the s and s_back query parameters. The base URL is used as a
        // plain prefix, so it must already end where a parameter can begin.
        val consentUrl = ApiConfig.getBaseUrl() + "net_id=2183&s=" + valueA + "&s_back=" + valueB
        WebViewActivity.launch(
            this,
            consentUrl
        )
    }

    fun onBackClicked() {
        analytics.logEvent("tcard_agree_back")
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.activity_v_point_agree)
        // Gives the layout's bindings a reference to this activity, so they can reach its public
        // handlers such as openConsentWebView and onBackClicked.
        binding.activity = this
        binding.webView.loadUrl("https://campaign-manager.example/docs/consent-v2.html")
        viewModel.loading.toBooleanObservable().subscribe(LoadingIndicator(this)).disposeWithActivity(this)
        viewModel.result.toNullableValueObservable().subscribe { error ->
            showNetworkError(error) {
            }
        }.disposeWithActivity(this)
    }
}
