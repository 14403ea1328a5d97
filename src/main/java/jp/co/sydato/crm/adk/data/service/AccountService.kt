/*
 * Builds account requests for AccountApi: it derives the auth token from the uuid and wraps store
 * codes and device tokens in body objects. Profile updates also go through apiFilter, which
 * records the time of each successful update.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import app.core.ApiManager
import util.Hashing

import jp.co.sydato.crm.adk.data.service.converter.Gender

import java.util.Date

class AccountService(private val apiHistoryManager: ApiManager) {

    companion object {
        const val API_UPDATE_PROFILE = "update_profile"
    }

    /**
     * Built on first use, so the Retrofit and authenticated OkHttp clients are only created when
     * the first account request is made.
     */
    private val api: AccountApi by lazy { retrofitBuilder().client(authOKHttpClient()).build().create(AccountApi::class.java) }

    fun getAccount(uuid: String, adId: String): Single<Account> {
        // The auth token is a hash of the uuid joined with a fixed salt, recomputed on every call.
        return api.getAccount(uuid, adId, Hashing.hash(uuid + "YOUR_AUTH_TOKEN_SALT"))
    }

    fun updateProfile(uuid: String, postalCode: String?, date: Date?, gender: Gender?): Observable<Account> {
        // Because skip is true, apiFilter applies no 30-minute throttle here, but it still stores
        // the update_profile timestamp on success.
        return api.updateProfile(Profile(uuid, Hashing.hash(uuid + "YOUR_AUTH_TOKEN_SALT"), postalCode, date, gender))
                .apiFilter(API_UPDATE_PROFILE, apiHistoryManager, true)
                .toObservable()
    }

    fun addFavoriteStores(codes: List<String>): Completable = api.addFavoriteStores(StoreCodes(codes))

    fun deleteFavoriteStores(codes: List<String>): Completable = api.deleteFavoriteStores(codes)

    fun uploadDeviceToken(token: String): Completable = api.uploadDeviceToken(DeviceToken(token))
}
