/*
 * Inflates a static onboarding layout and reports a screen view to analytics whenever the fragment
 * is marked visible to the user.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.ui.BaseFragment

class AnalyticsScreenFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboarding_3, container, false)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a true hint is reported, so hiding the page logs nothing.
        if (isVisibleToUser) {
            analytics.trackScreenView("201")
        }
    }
}
