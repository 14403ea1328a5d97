package jp.co.sydato.crm.adk.data.service

import D3.b_2
import D3.k_2
import D3.q_2

import app.core.ApiManager

import com.google.gson.reflect.TypeToken

class CouponService(private val cacheManager: HttpCacheManager, private val apiHistoryManager: ApiManager){

    companion object {
        const val API_COUPONS = "coupons"
    }

    private val api: CouponApi

    init {
        api = retrofitBuilder().g(authOKHttpClient())
                               .e()
                               .d(CouponApi::class.java)
    }

    fun getCoupons(opt: Boolean = true): k_2<List<Coupon>> {
        return if(opt) {
            // The lambda returns its second parameter unchanged; apiFilter runs only on this
            // cached path.
            cacheManager.cache(
                        API_COUPONS,
                        api.getCoupons()
                           .t { it.coupons }
                           .apiFilter(API_COUPONS, apiHistoryManager)
                           .D(),
                        { _, cache -> cache },
                        {
                            // An anonymous subclass keeps List<Coupon>'s element type, which
                            // erasure would drop from a plain class reference.
                            val type = object : TypeToken<List<Coupon>>() {}.type
                            fromJson(it, type)
                        }
            )
        } else {
            // With opt false, both the cache and the apiFilter history step are skipped.
            api.getCoupons()
               .t { it.coupons }
               .D()
        }
    }

    fun deleteVPoint(): k_2<VPointDelete> {
        return api.deleteVPoint().D()
    }

    fun getVPoint(): k_2<VPoint> {
        return api.getVPoint().D()
    }

    fun getVPointToken(): k_2<VPointToken> {
        return api.getVPointToken().D()
    }

    fun useCoupon(couponsCustomerId: String): q_2<CouponUsed> {
        return api.useCoupon(couponsCustomerId)
    }

    fun postVPointLogin(oneTimeTokenBarcode: String, loginToken: String):q_2<VPoint> {
        // Same type string as the default in CouponApi's linkage calls; change them together.
        return api.postVPointLogin(VPointLogin("TPointLinkage",
                                               oneTimeTokenBarcode,
                                               loginToken))
    }

    fun postRakutenPoint(barCode:String):b_2 {
        return api.postRatutenPoint(RakutenPoint(qrcode = barCode))
    }
}
