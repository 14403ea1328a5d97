/*
 * A fragment with no behaviour of its own; it only inflates the fragment_plain layout into its
 * container.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.ui.BaseFragment

class PlainFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_plain, container, false)
}
