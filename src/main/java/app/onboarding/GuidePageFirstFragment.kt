/*
 * Shows the first onboarding guide page by inflating its layout; the layout is not attached to the
 * container here.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.ui.BaseFragment

class GuidePageFirstFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.view_guide_first, container, false)
    }
}
