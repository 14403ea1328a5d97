package jp.co.sydato.crm.adk.data.service

import D3.b_2
import D3.k_2
import D3.q_2

import app.core.ApiManager
import util.Hashing

import jp.co.sydato.crm.adk.data.service.converter.Gender

import java.util.Date

class AccountService(private val apiHistoryManager: ApiManager) {

    companion object {
        const val API_UPDATE_PROFILE = "update_profile"
    }

    /**
     * Built on first use, with the authenticated OkHttp client.
     */
    private val api: AccountApi by lazy { retrofitBuilder().client(authOKHttpClient()).build().create(AccountApi::class.java) }

    fun getAccount(uuid: String, adId: String): q_2<Account> {
        // The auth token is the hash of the uuid followed by a fixed salt, so the same uuid always
        // gives the same token.
        return api.getAccount(uuid, adId, Hashing.hash(uuid + "YOUR_AUTH_TOKEN_SALT"))
    }

    fun updateProfile(uuid: String, postalCode: String?, date: Date?, gender: Gender?): k_2<Account> {
        // Passes skip = true, so profile updates ignore the 30-minute limit but still record a
        // timestamp under "update_profile".
        return api.updateProfile(Profile(uuid, Hashing.hash(uuid + "YOUR_AUTH_TOKEN_SALT"), postalCode, date, gender))
                .apiFilter(API_UPDATE_PROFILE, apiHistoryManager, true)
                .D()
    }

    fun addFavoriteStores(codes: List<String>): b_2 = api.addFavoriteStores(StoreCodes(codes))

    fun deleteFavoriteStores(codes: List<String>): b_2 = api.deleteFavoriteStores(codes)

    fun uploadDeviceToken(token: String): b_2 = api.uploadDeviceToken(DeviceToken(token))
}
