package app.tracking

object AdjustTokens {
    /** The event token issued by Adjust for a coupon use; a placeholder here. */
    const val couponUseToken = "coupon-use-token"
}
