/*
 * Supplies the device identifiers and the API token used for account calls, and keeps the token,
 * member and prepaid values in the "account" preferences. uuidSingle feeds the account request
 * made by tokenSingle and loadAccount. Both write the returned API token back through the token
 * setter, which also persists it.
 */
package app.core

import io.reactivex.Single
import rx.extensions.cachedSingle
import rx.extensions.observeOnMain
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import jp.co.sydato.crm.adk.data.service.Account
import jp.co.sydato.crm.adk.data.service.AccountService
import java.util.UUID

class AccountManager(context: Context, private val accountService: AccountService) {
    private val preferences: SharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    // Uses the stored UUID if present, otherwise the advertising ID, falling back to a random UUID.
    val uuidSingle: Single<String> = when {
        // The advertising ID is fetched on first subscription, and cache() gives every later
        // subscriber that same result, including the random UUID if the fetch failed.
        preferences.contains("uuid") -> Single.just(preferences.getString("uuid", ""))
        else -> Single.fromCallable { fetchAdvertisingId(context) }
                .observeOnMain()
                .onErrorResumeNext { Single.just(UUID.randomUUID().toString()) }
                .cache()
    }

    @Volatile
    var token: String? = preferences.getString("token", null)
        set(value) {
            field = value
            preferences.edit().putString("token", value).apply()
        }

    var memberId: String? = preferences.getString("sydato_memberID", null)
        set(value) {
            field = value
            preferences.edit().putString("sydato_memberID", value).apply()
        }

    var prepaid: String? = preferences.getString("sydato_prepaid", null)
        set(value) {
            field = value
            preferences.edit().putString("sydato_prepaid", value).apply()
        }

    var appUuid: String = preferences.getString("app_uuid", "") ?: ""
        private set

    /**
     * ANDROID_ID is looked up on first use, and a null result becomes an empty string.
     */
    val deviceId: String by lazy {
        Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    /**
     * The error handler clears the token on whatever thread the failure arrives on, while the
     * success write runs only after the switch to the main thread.
     */
    val tokenSingle: Single<String> = cachedSingle {
        uuidSingle
                .flatMap { accountService.getAccount(deviceId, it).subscribeOn(Schedulers.io()) }
                .map { it.apiToken }
                .doOnError { token = null }
                .observeOnMain()
                .doOnSuccess { token = it }
    }

    private fun fetchAdvertisingId(context: Context) =
            AdvertisingIdClient.getAdvertisingIdInfo(context).id

    /**
     * Makes the same request as tokenSingle but emits the whole Account and never switches to the
     * main thread, so the token is written on the thread the response arrives on.
     */
    fun loadAccount(): Single<Account> =
            uuidSingle.flatMap { accountService.getAccount(deviceId, it).subscribeOn(Schedulers.io()) }
                    .doOnError { token = null }
                    .doOnSuccess { token = it.apiToken }

    /**
     * Stores the Android ID under "app_uuid", not the value from uuidSingle.
     */
    fun saveAppUuid() {
        preferences.edit().putString("app_uuid", deviceId).apply()
    }

    companion object {

    }
}
