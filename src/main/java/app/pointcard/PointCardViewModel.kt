/*
 * Holds a point card number and PIN, fetches that card's balance through PointCardService and
 * exposes the balance, progress, last-update text and errors as observable fields for data
 * binding. The number and PIN start from AppPreferences. setCard can replace them and restoreCard
 * can reload them before fetchPointBalance is called. A successful fetch stores the balance and
 * writes a formatted timestamp back to preferences. A failure may clear the saved card and is
 * always reported through refreshError.
 */
package app.pointcard

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import app.util.formatSlashDate
import app.core.ApiManager
import app.core.AppPreferences
import app.binding.NullableFields
import app.binding.ObservableNullableField
import rx.extensions.subscribeOnObserveMain
import rx.extensions.loadingWhileSubscribed
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.NetworkException
import jp.co.sydato.crm.adk.data.service.PointBalance
import jp.co.sydato.crm.adk.data.service.PointCardService
import java.util.Calendar

/**
 * ポイントカードの ViewModel。
 */
class PointCardViewModel(
    private val pointCardService: PointCardService,
    preferences: AppPreferences,
    apiManager: ApiManager
) : DisposingViewModel() {

    /**
     * Read once at construction, and fetchPointBalance sends whatever value this holds at the
     * moment of the call. For example, a number of "1234" makes cardKey "12340000".
     */
    private var cardNumber: String = preferences.pointCardNumber
    var pin: String = preferences.pointCardPin
        private set
    val pointBalance = ObservableField<PointBalance>()
    val progress = ObservableBoolean()
    val remoteSource: ObservableNullableField<Event<NetworkError>> = NullableFields.create()
    val refreshError: ObservableNullableField<Event<NetworkError>> = NullableFields.create()
    val lastUpdated = ObservableField<String>()
    private val loading = ObservableBoolean(false)
    private val preferences = preferences
    private val apiManager = apiManager

    // Exposed values
    val cardKey: String
        get() = cardNumber + "0000"

    val hasSavedCard get() = preferences.hasPointCard

    val getRemoteSource get() = remoteSource
    val getRefreshError get() = refreshError
    val getPointBalance get() = pointBalance
    val getProgress get() = progress
    val getLastUpdated get() = lastUpdated

    fun restoreCard() {
        val cardNumber = preferences.pointCardNumber
        val pin = preferences.pointCardPin
        // An empty stored number leaves both the current number and PIN as they were, so the PIN
        // is never restored on its own.
        if (cardNumber.isNotEmpty()) {
            this.cardNumber = cardNumber
            this.pin = pin
        }
    }
    fun setCard(cardNumber: String, pin: String) {
        this.cardNumber = cardNumber
        this.pin = pin
    }

    fun fetchPointBalance() {
        // doFinally runs after either success or error, so stopLoading resets loading in both
        // cases. progress is driven separately by loadingWhileSubscribed.
        addDisposable(
            pointCardService.getPointBalance(cardNumber, pin)
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(progress)
                .doFinally { stopLoading() }
                .subscribeBy(onError = ::handleError, onSuccess = ::onBalanceLoaded)
        )
    }

    private fun onBalanceLoaded(pointBalance: PointBalance) {
        this.pointBalance.set(pointBalance)
        // Set only on success, and the doFinally step then calls stopLoading, which clears it
        // again.
        loading.set(true)
        updateLastUpdated()
    }

    private fun updateLastUpdated() {
        // The same formatted date string is saved to preferences and then read back into
        // lastUpdated.
        preferences.pointUpdatedAt = Calendar.getInstance().time.formatSlashDate()
        lastUpdated.set(preferences.pointUpdatedAt)
    }

    private fun stopLoading() {
        if (loading.get())
            loading.set(false)
    }

    private fun handleError(throwable: Throwable) {
        if (throwable is NetworkException) {
            if (throwable.error is HttpError) {
                when ((throwable.error as HttpError).code) {
                    // Only HTTP 400 clears the saved card, while other codes and non-HTTP errors
                    // go straight to reporting.
                    400 -> preferences.clearPointCard()
                }
            }
        }

        // Every failure, including a 400 that cleared the card, is still emitted to refreshError.
        emitNetworkError(throwable, refreshError)
    }

    companion object
}
