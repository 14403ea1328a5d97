/*
 * Inflates a static guide layout with no view model, bindings or click handling. It is inflated
 * unattached, so the host adds it to the container.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.ui.BaseFragment

class SimpleGuideFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.prestart_1, container, false)
    }

}
