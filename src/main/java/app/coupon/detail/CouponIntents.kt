package app.coupon.detail

import android.content.Context
import android.content.Intent
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.ui.coupons.CouponActivity

/**
 * Targets CouponActivity in the calling context's app. The coupon travels under the COUPON
 * extra key.
 */
fun Context.couponIntent(coupon: Coupon): Intent {
    return Intent(this, CouponActivity::class.java)
        .putExtra("jp.co.sydato.crm.adk.extras.COUPON", coupon)
}
