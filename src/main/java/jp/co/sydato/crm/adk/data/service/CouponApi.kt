package jp.co.sydato.crm.adk.data.service

import D3.q_2

import Q5.a_2
import Q5.b_2
import Q5.f_2
import Q5.o_2
import Q5.s_2
import Q5.t_2

internal interface CouponApi {

    @f_2("coupons")
    fun getCoupons(): q_2<CouponResponse>

    /**
     * Type defaults to "TPointLinkage" here and in the next two calls, matching the value
     * CouponService sends in postVPointLogin.
     */
    @b_2("linkages")
    fun deleteVPoint(@t_2("type") type: String = "TPointLinkage"): q_2<VPointDelete>

    @f_2("linkages")
    fun getVPoint(@t_2("type") type: String = "TPointLinkage"): q_2<VPoint>

    @f_2("linkages/token")
    fun getVPointToken(@t_2("type") type: String = "TPointLinkage"): q_2<VPointToken>

    @o_2("coupons_customers/{coupons_customer_id}/use")
    fun useCoupon(@s_2("coupons_customer_id") couponId: String): q_2<CouponUsed>

    @o_2("linkages")
    fun postVPointLogin(@a_2 vPointLogin: VPointLogin): q_2<VPoint>

    /**
     * Returns D3.b_2, with no typed body.
     */
    @o_2("linkages")
    fun postRatutenPoint(@a_2 rakutenPoint: RakutenPoint) : D3.b_2
}
