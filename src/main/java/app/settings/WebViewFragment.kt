/*
 * Base for web screens. It binds a layout, registers two JavaScript bridges on the web view, lets
 * the subclass load its content, and wires the toolbar icons to web view actions. For the
 * fragment's lifetime it also listens to the shared WebViewViewModel and loads the redirect URL
 * whenever a true redirect event arrives.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.toNullableValueObservable
import app.coupon.WebViewViewModel
import app.databinding.WebFragmentBinding
import app.network.ui.BaseFragment
import app.util.AdjustBridgeInstaller
import app.util.UuidJsInterface
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.widget.AppWebView
import org.kodein.di.generic.instance

/**
 * Subclasses supply the content and title. An overridden getLayoutId must still bind to
 * WebFragmentBinding.
 */
abstract class WebViewFragment : BaseFragment() {
    private val webViewModel: WebViewViewModel by instance()
    private lateinit var binding: WebFragmentBinding

    @LayoutRes
    open fun getLayoutId() = R.layout.web_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // binding is assigned here so that onViewCreated can use it; a layout without data binding
        // makes bind return null, and the !! then throws.
        binding = DataBindingUtil.bind(view)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bridges are added before loadContent so that the first page can already call them.
        binding.webView.addJavascriptInterface(
                UuidJsInterface(),
                "uuidInterface"
        )

        AdjustBridgeInstaller.addAdjustInterface(binding.webView)

        loadContent(binding.webView)

        binding.backIcon.setOnClickListener {
            // With no history, back does nothing.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.closeIcon.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }

        binding.shareIcon.setOnClickListener {
            binding.webView.reload()
        }

        // A false or null event is dropped by the filter, and a true one with a null or empty URL
        // is ignored by the check below.
        webViewModel.redirectEvent
                .toNullableValueObservable()
                .filter { it }
                .subscribe {
                    if (!webViewModel.redirectUrl.isNullOrEmpty()) {
                        binding.webView.loadUrl(webViewModel.redirectUrl!!)
                    }
                }.disposeWithFragment(this)
    }

    /**
     * Loads the page into the given web view.
     */
    abstract fun loadContent(webView: AppWebView)

    @StringRes
    abstract fun getTitleResId(): Int
}
