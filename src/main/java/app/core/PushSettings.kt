/*
 * Stores the user's push-notification choice in SharedPreferences and turns each change into an
 * FCM token action: fetching and uploading the token when enabled, deleting it when disabled. The
 * setter sends an action string into a subject. The pipeline built in init records it as the
 * running action, performs it off the main thread, retries on failure, and clears the record once
 * it succeeds. Because the pending action is persisted, an action interrupted before completion is
 * replayed when a new instance is constructed.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Single
import rx.extensions.observeOnMain
import io.reactivex.rxkotlin.subscribeBy
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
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
            // Assigning the current value again neither rewrites the preference nor starts a token
            // action.
            if (value == field) return
            field = value
            preferences.edit().putBoolean("notification_enabled", value).apply()
            tokenSubject.onNext(if (value) "new_token" else "delete_token")
        }

    private val tokenSubject: PublishSubject<String> = PublishSubject.create()

    init {
        // switchMap drops an in-flight action when a newer one arrives, so only the latest choice
        // is carried out.
        val tokenUpdates = tokenSubject.distinctUntilChanged()
            .doOnNext { action -> runningAction = action }
            .switchMap { token ->
                val flow: Single<String> = if (token == "new_token") {
                    // The Firebase task callback is bridged into a Single; the next step turns a
                    // token already stored as uploaded into an empty string, so it is not uploaded
                    // again.
                    Single.create<String> { emitter ->
                        firebaseMessaging.token.addOnCompleteListener {
                            if (it.isSuccessful) {
                                emitter.onSuccess(it.result)
                            } else {
                                emitter.onError(RuntimeException())
                            }
                        }
                    }
                        .map { fcmToken ->
                            if (preferences.getString("pref_token", "") == fcmToken) {
                                ""
                            } else {
                                fcmToken
                            }
                        }
                        .flatMap { fcmToken ->
                            // If FCM somehow doesn't generate a new token
                            // (i.e. it was generated already before), we don't upload token again.
                            if (fcmToken != "") {
                                // The token is stored once the upload request succeeds.
                                accountService.uploadDeviceToken(fcmToken)
                                    .doOnComplete { preferences.edit().putString("pref_token", fcmToken).apply() }
                                    .toSingleDefault(fcmToken).subscribeOn(Schedulers.io())
                            } else {
                                Single.just(fcmToken)
                            }
                        }
                } else {
                    // Disabling deletes the token on the io scheduler and emits an empty string so
                    // that success reaches the subscriber.
                    Completable.fromAction { firebaseMessaging.deleteToken() }.toSingleDefault("").subscribeOn(Schedulers.io())
                }
                // Each failure is retried after ten seconds with no limit, so an action keeps
                // running until it succeeds or is replaced.
                flow.retryWhen { errors ->
                    errors.delay(10L, TimeUnit.SECONDS)
                }.toObservable()
            }
        // Any emission means the current action completed, so the persisted record is cleared.
        tokenUpdates.observeOnMain().subscribeBy(
            onError = { _: Throwable -> },
            onNext = { _: String -> runningAction = "" }
        )

        // A non-empty record left by an earlier instance means its action never finished, and
        // re-emitting it resumes that work.
        val currentSetting = runningAction
        if (currentSetting.isNotEmpty()) {
            tokenSubject.onNext(currentSetting)
        }
    }

    var dialogShowTime: Long = preferences.getLong("notification_dialog_show_time", 0)
        set(value) {
            // Unlike pushPromoteShowTime, this value lives in a backing field read once at
            // construction.
            field = value
            preferences.edit().putLong("notification_dialog_show_time", value).apply()
        }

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
