package app.coupon.detail

import android.content.Intent
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.ui.coupons.CouponActivity

/**
 * Targets CouponActivity by class name within a fixed package. The coupon travels under the COUPON
 * extra key.
 */
fun couponIntent(coupon: Coupon): Intent {
    return Intent()
        .setClassName("com.example.app", CouponActivity::class.java.name)
        .putExtra("jp.co.sydato.crm.adk.extras.COUPON", coupon)
}
