/*
 * Gson wrapper that unpacks the coupons array returned by the coupons endpoint.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class CouponResponse(val coupons: List<Coupon>)
