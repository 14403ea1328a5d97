/*
 * Enum with three constants naming a coupon's usage state.
 */
package app.coupon.detail

enum class CouponUsageState {
    USED,
    CAN_USE,
    NOT_YET_USED
}
