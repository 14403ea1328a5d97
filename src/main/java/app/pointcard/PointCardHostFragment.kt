/*
 * Hosts the point card tab. It chooses between the login fragment and PointCardDetailFragment in
 * the container by whether the view model reports a saved card, and passes the tab's hidden state
 * on to the detail fragment as its menu visibility.
 */
package app.pointcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.ui.BaseFragment
import app.util.addFragment
import org.kodein.di.generic.instance

class PointCardHostFragment : BaseFragment() {

    private val viewModel: PointCardViewModel by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pointcard_host, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val detail = childFragmentManager.findFragmentById(R.id.container) as? PointCardDetailFragment
        // Hiding the detail's menu drops its activity click callback and banner; showing it takes
        // them back and refreshes the balance.
        if (hidden) {
            detail?.setMenuVisibility(false)
        } else if (detail != null) {
            detail.setMenuVisibility(true)
            viewModel.fetchPointBalance()
        } else if (viewModel.hasSavedCard) {
            // Restore PointCardDetailFragment when re-selecting this tab
            childFragmentManager.beginTransaction()
                    .replace(R.id.container, PointCardDetailFragment())
                    .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replace removes any login fragment already in the container. The login branch checks
        // first so that recreating the view does not stack a second login fragment.
        if (viewModel.hasSavedCard) {
            // Skip login fragment if we are already logged-in/have card info
            childFragmentManager.beginTransaction()
                    .replace(R.id.container, PointCardDetailFragment())
                    .commit()
        } else if (childFragmentManager.findFragmentById(R.id.container) !is PointCardLoginFragment) {
            // In case we do not have card info stored -- user needs to log in
            childFragmentManager.addFragment(PointCardLoginFragment(), R.id.container)
        }
    }
}
