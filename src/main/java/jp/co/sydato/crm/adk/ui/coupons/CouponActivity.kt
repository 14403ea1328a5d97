/*
 * Shows the detail screen for one coupon. onCreate inflates the layout and marks the window
 * secure. It then stores the coupon passed in the launching intent into the injected
 * CouponViewModel before adding CouponDetailFragment to the container. Tapping the close image
 * logs an event and goes back.
 */
package jp.co.sydato.crm.adk.ui.coupons

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.network.ui.BaseActivity
import app.binding.bindContentView
import app.coupon.detail.CouponDetailFragment
import app.coupon.detail.CouponViewModel
import app.databinding.CouponActivityBinding
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Coupon
import org.kodein.di.generic.instance
import app.util.addFragment

/**
 * クーポン詳細Activity
 */
class CouponActivity : BaseActivity() {

    val viewModel: CouponViewModel by instance()
    private lateinit var binding: CouponActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.coupon_activity)
        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // If the extra is absent, selectedCoupon keeps whatever value it already held.
        intent.getSerializableExtra("jp.co.sydato.crm.adk.extras.COUPON")?.let { viewModel.selectedCoupon.set(it as Coupon?) }
        setTitle(R.string.title_coupon)
        supportFragmentManager.addFragment(CouponDetailFragment(), R.id.containerView)
        binding.imageView.setOnClickListener { view -> onCloseClicked(view) }
    }

    /**
     * Mirrors the title into the layout's own titleView. binding must already be assigned, which
     * is why onCreate calls setTitle only after bindContentView.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.titleView.text = title
    }

    private fun onCloseClicked(view: View) {
        analytics.logEvent("coupon_detail_close")
        onBackPressed()
    }
}
