/*
 * Holds the point card login form. The name and pin fields drive canSubmit, and login sends them
 * to the point card service. Failures go to errors; on success the card is saved to preferences
 * and the account manager before loginSucceeded is set.
 */
package app.pointcard

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.createNullableField
import app.binding.toValueObservable
import app.config.PinSalt
import app.core.AccountManager
import app.core.AppPreferences
import app.network.ui.Event
import app.network.ui.emitNetworkError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.PointCardService
import rx.extensions.loadingWhileSubscribed
import rx.extensions.subscribeOnObserveMain

class PointCardLoginViewModel(
    private val pointCardService: PointCardService,
    private val preferences : AppPreferences,
    private val accountManager: AccountManager,
) : ViewModel() {
    fun login() {
        // inProgress is passed to loadingWhileSubscribed for the request, so a second tap while a
        // login is pending is ignored.
        if (inProgress.get()) {
            return
        }

        val cardNumber = name.get()!!
        val pinCode = pin.get()!!

        pointCardService.loginPointCard(cardNumber, pinCode)
            .subscribeOnObserveMain()
            .loadingWhileSubscribed(inProgress)
            .subscribeBy({
                // A failure leaves the stored card data and loginSucceeded unchanged and only
                // publishes the error.
                emitNetworkError(it, errors)
            }, {
                preferences.pointCardNumber = cardNumber
                accountManager.prepaid = cardNumber + PinSalt.prepaidSuffix()
                preferences.pointCardPin = pinCode
                preferences.hasPointCard = true
                loginSucceeded.set(true)
                // canSubmit is cleared after success so the form cannot send the same card again.
                canSubmit.set(false)
            })
    }

    val name = ObservableField("")
    val pin = ObservableField("")
    val inProgress = ObservableBoolean()
    val errors = createNullableField<Event<NetworkError>>()
    val canSubmit = ObservableBoolean()
    val loginSucceeded = ObservableBoolean()

    /**
     * This block must stay after the field declarations, since Kotlin runs initializers in order
     * and name and pin would otherwise still be null here. For example, with name 123 and an empty
     * pin the result is false; canSubmit turns true only once both fields are non-empty.
     */
    init {
        // Allow log-in if both name & password fields are non-empty
        Observable.combineLatest(name.toValueObservable(), pin.toValueObservable()) { name, pin ->
            name to pin
        }.map { (name, pin) ->
            when (name.isNotEmpty()) {
                true -> when (pin.isNotEmpty()) {
                    true -> true
                    else -> false
                }
                else -> false
            }
        }.subscribe({
            canSubmit.set(it)
        })
    }
}
