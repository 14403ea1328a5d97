package app.core

import D3.b_2
import D3.q_2
import H4.h_2
import a4.c_2
import android.content.Context
import android.content.SharedPreferences
import c4.a_2
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.sydato.crm.adk.data.service.AccountService
import java.util.concurrent.TimeUnit

class PushSettings(
    context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val accountService: AccountService
) {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "firebase", Context.MODE_PRIVATE
    )

    var notificationEnabled: Boolean = preferences.getBoolean(
        "notification_enabled",
        false
    )
        set(value) {
            // Setting the same value again does nothing, so no duplicate token action is queued.
            if (value == field) return
            field = value
            preferences.edit().putBoolean("notification_enabled", value).apply()
            // "new_token" fetches and uploads a token. Any other action string takes the delete
            // path.
            tokenSubject.d(if (value) "new_token" else "delete_token")
        }

    private val tokenSubject: a_2<String> = a_2.k0()

    init {
        // Each action is saved as runningAction before its work runs and cleared only when it
        // completes, so an interrupted action survives a restart.
        val tokenUpdates = tokenSubject.n()
            .u { action -> runningAction = action }
            .b0 { token ->
                val flow: q_2<String> = if (token == "new_token") {
                    q_2.g<String> { emitter ->
                        firebaseMessaging.r().b {
                            if (it.n()) {
                                emitter.a(it.j())
                            } else {
                                emitter.onError(RuntimeException())
                            }
                        }
                    }
                        .t { fcmToken ->
                            if (preferences.getString("pref_token", "") == fcmToken) {
                                ""
                            } else {
                                // A token equal to the stored one became "" above, which the next
                                // step treats as already uploaded.
                                fcmToken
                            }
                        }
                        .p { fcmToken ->
                            // If FCM somehow doesn't generate a new token
                            // (i.e. it was generated already before), we don't upload token again.
                            if (fcmToken != "") {
                                // The token is stored before the upload request is made.
                                preferences.edit().putString("pref_token", fcmToken).apply()
                                accountService.uploadDeviceToken(fcmToken).n(fcmToken).A(b4.a_2.b())
                            } else {
                                q_2.s(fcmToken)
                            }
                        }
                } else {
                    // The delete path emits "" once deletion completes.
                    b_2.g { firebaseMessaging.l() }.n("").A(b4.a_2.b())
                }
                flow.w { errors ->
                    errors.g(10L, TimeUnit.SECONDS)
                }.D()
            }
        c_2.e(
            h_2.f(tokenUpdates),
            { _: Throwable -> },
            null,
            { _: String -> runningAction = "" },
            2,
            null
        )

        // This replays an action left unfinished in an earlier run.
        val currentSetting = runningAction
        if (currentSetting.isNotEmpty()) {
            tokenSubject.d(currentSetting)
        }
    }

    /**
     * This is 0 until the dialog time is first recorded.
     */
    var dialogShowTime: Long = preferences.getLong("notification_dialog_show_time", 0)
        set(value) {
            field = value
            preferences.edit().putLong("notification_dialog_show_time", value).apply()
        }

    /**
     * Unlike dialogShowTime, this is read from preferences on every access rather than held in a
     * field.
     */
    var pushPromoteShowTime: Long
        get() = preferences.getLong("push_promote_show_time", 0)
        set(value) {
            preferences.edit().putLong("push_promote_show_time", value).apply()
        }

    private var runningAction: String
        get() = preferences.getString("running_action", "") ?: ""
        set(value) {
            preferences.edit().putString("running_action", value).apply()
        }

    private companion object
}
