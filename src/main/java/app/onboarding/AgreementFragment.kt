/*
 * Shows the agreement step of the guide flow. The data-bound layout has a web view that loads the
 * agreement page. Its confirm button logs an event and asks the host GuidePageActivity for the
 * next page. Its title and subtitle texts both log an event and then open PrivacyPolicyActivity.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.AgreementFragmentBinding
import app.network.ui.BaseFragment
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import jp.co.sydato.crm.adk.ui.settings.PrivacyPolicyActivity
import org.kodein.di.generic.instance

class AgreementFragment : BaseFragment() {

    private val viewmodel: AgreementViewModel by instance()

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always runs
     * afterwards.
     */
    private lateinit var binding: AgreementFragmentBinding

    private fun onTermsClicked(view: View) {
        analytics.logEvent("agreement_show_terms_of_service")
        startActivity(Intent(context, PrivacyPolicyActivity::class.java))
    }

    /**
     * Requires the host activity to be a GuidePageActivity, since any other host makes this cast
     * throw.
     */
    private fun onAgreeClicked(view: View) {
        analytics.logEvent("tutorial_2_5_agree")
        (activity as GuidePageActivity).goToNextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.agreement_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding gets the view model only here, after inflation, so the layout sees it once
        // the view exists.
        binding.viewModel = viewmodel
        binding.webView.loadUrl("https://api.app4.example/app/eula")
        binding.confirmButton.setOnClickListener {
            onAgreeClicked(it)
        }

        // The title and subtitle share one handler, so a tap on either logs the same event and
        // opens the same screen.
        binding.subtitleText.setOnClickListener {
            onTermsClicked(it)
        }

        binding.titleText.setOnClickListener {
            onTermsClicked(it)
        }
    }
}
