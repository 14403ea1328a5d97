/*
 * Wraps CouponApi for callers and turns most Singles into Observables. Coupon lists can go through
 * HttpCacheManager and apiFilter, while the linkage and use-coupon requests go straight to the
 * API.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import app.core.ApiManager

import com.google.gson.reflect.TypeToken

class CouponService(private val cacheManager: HttpCacheManager, private val apiHistoryManager: ApiManager){

    companion object {
        /**
         * The same string is both the cache key and the name passed to apiFilter.
         */
        const val API_COUPONS = "coupons"
    }

    private val api: CouponApi

    init {
        api = retrofitBuilder().client(authOKHttpClient())
                               .build()
                               .create(CouponApi::class.java)
    }

    /**
     * When opt is true, the network list goes to cacheManager.cache, whose two-argument lambda
     * returns its second argument, the cache, and whose parser rebuilds List<Coupon> from stored
     * JSON. When opt is false, the request skips both the cache and apiFilter.
     */
    fun getCoupons(opt: Boolean = true): Observable<List<Coupon>> {
        return if(opt) {
            cacheManager.cache(
                        API_COUPONS,
                        api.getCoupons()
                           .map { it.coupons }
                           .apiFilter(API_COUPONS, apiHistoryManager)
                           .toObservable(),
                        { _, cache -> cache },
                        { gson, json ->
                            val type = object : TypeToken<List<Coupon>>() {}.type
                            // The anonymous TypeToken subclass keeps the List<Coupon> element
                            // type, which erasure would otherwise lose before Gson parses the
                            // JSON.
                            gson.fromJson(json, type)
                        }
            )
        } else {
            api.getCoupons()
               .map { it.coupons }
               .toObservable()
        }
    }

    fun deleteVPoint(): Observable<VPointDelete> {
        return api.deleteVPoint().toObservable()
    }

    fun getVPoint(): Observable<VPoint> {
        return api.getVPoint().toObservable()
    }

    fun getVPointToken(): Observable<VPointToken> {
        return api.getVPointToken().toObservable()
    }

    fun useCoupon(couponsCustomerId: String): Single<CouponUsed> {
        return api.useCoupon(couponsCustomerId)
    }

    /**
     * The linkage type is fixed to TPointLinkage, the same value the linkage query calls use by
     * default.
     */
    fun postVPointLogin(oneTimeTokenBarcode: String, loginToken: String):Single<VPoint> {
        return api.postVPointLogin(VPointLogin("TPointLinkage",
                                               oneTimeTokenBarcode,
                                               loginToken))
    }

    fun postRakutenPoint(barCode:String):Completable {
        return api.postRatutenPoint(RakutenPoint(onetimeBarcode = barCode))
    }
}
