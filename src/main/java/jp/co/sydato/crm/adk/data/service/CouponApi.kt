/*
 * Retrofit declaration of the coupon and linkage HTTP endpoints, each returning an RxJava Single
 * or Completable; CouponService builds it once and wraps these calls.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CouponApi {

    @GET("coupons")
    fun getCoupons(): Single<CouponResponse>

    /**
     * All three linkage calls use the linkages path and send type as a query parameter, which is
     * TPointLinkage when a caller leaves it out.
     */
    @DELETE("linkages")
    fun deleteVPoint(@Query("type") type: String = "TPointLinkage"): Single<VPointDelete>

    @GET("linkages")
    fun getVPoint(@Query("type") type: String = "TPointLinkage"): Single<VPoint>

    @GET("linkages/token")
    fun getVPointToken(@Query("type") type: String = "TPointLinkage"): Single<VPointToken>

    /**
     * Retrofit puts the argument into {coupons_customer_id} in the path and URL-encodes it.
     */
    @POST("coupons_customers/{coupons_customer_id}/use")
    fun useCoupon(@Path("coupons_customer_id") couponId: String): Single<CouponUsed>

    @POST("linkages")
    fun postVPointLogin(@Body vPointLogin: VPointLogin): Single<VPoint>

    /**
     * Returns Completable, with no typed body.
     */
    @POST("linkages")
    fun postRatutenPoint(@Body rakutenPoint: RakutenPoint) : Completable
}
