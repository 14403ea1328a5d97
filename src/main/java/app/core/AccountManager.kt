package app.core

import D3.q_2
import H4.cached
import H4.observeMain
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import b4.a_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import jp.co.sydato.crm.adk.data.service.Account
import jp.co.sydato.crm.adk.data.service.AccountService
import java.util.UUID

class AccountManager(context: Context, private val accountService: AccountService) {
    private val preferences: SharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    // Uses the stored UUID if present, otherwise the advertising ID, falling back to a random UUID.
    val uuidSingle: q_2<String> = when {
        // Read once when the manager is built, so a uuid stored later is not seen by this
        // property.
        preferences.contains("uuid") -> q_2.s(preferences.getString("uuid", ""))
        else -> q_2.r { fetchAdvertisingId(context) }
                .observeMain()
                .v { q_2.s(UUID.randomUUID().toString()) }
                .f()
    }

    /**
     * Each assignment is persisted with apply(), which updates the in-memory preferences at once
     * and writes to disk in the background.
     */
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

    /**
     * Read once at construction; empty when no app_uuid has been saved.
     */
    var appUuid: String = preferences.getString("app_uuid", "") ?: ""
        private set

    /**
     * Resolved on first access and then reused; empty when the setting returns null.
     */
    val deviceId: String by lazy {
        Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    val tokenSingle: q_2<String> = cached {
        uuidSingle
                .p { accountService.getAccount(deviceId, it).A(a_2.b()) }
                .t { it.apiToken }
                .k { token = null }
                .observeMain()
                .l { token = it }
    }

    /**
     * This call blocks, so it must not run on the main thread.
     */
    private fun fetchAdvertisingId(context: Context) =
            AdvertisingIdClient.getAdvertisingIdInfo(context).id

    /**
     * Requests the account with the same deviceId and uuid pair that tokenSingle uses.
     */
    fun loadAccount(): q_2<Account> =
            uuidSingle.p { accountService.getAccount(deviceId, it).A(a_2.b()) }
                    .k { token = null }
                    .l { token = it.apiToken }

    /**
     * Stores the current deviceId as app_uuid, which appUuid reads when a later AccountManager is
     * built.
     */
    fun saveAppUuid() {
        preferences.edit().putString("app_uuid", deviceId).apply()
    }

    companion object {

    }
}
