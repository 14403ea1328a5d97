/*
 * Hosts PointCardHostFragment beneath a tappable banner image. Other code controls the banner
 * through showBanner, hideBanner and setClickCallback. A tap runs whichever callback was set last,
 * or does nothing when it is null.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import android.view.View
import app.network.ui.UpNavigationActivity
import app.databinding.ToolbarImageBinding
import jp.co.sydato.crm.adk.R
import app.pointcard.PointCardHostFragment
import app.binding.bindContentView

class PointCardActivity : UpNavigationActivity() {

    private lateinit var binding: ToolbarImageBinding

    private var clickCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindContentView(R.layout.point_card_activity)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = PointCardHostFragment()

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // here would place a second copy in rootLayout.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.rootLayout, fragment)
            fragmentTransaction.commit()
        }

        binding.imageView.setOnClickListener(this::onBannerClick)
    }

    private fun onBannerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        clickCallback?.invoke()
    }

    fun hideBanner() {
        // GONE rather than INVISIBLE, so the banner also gives up its space in the layout.
        binding.imageView.visibility = View.GONE
    }

    fun setClickCallback(callback: (() -> Unit)?) {
        clickCallback = callback
    }

    fun showBanner() {
        binding.imageView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("704")
    }
}
