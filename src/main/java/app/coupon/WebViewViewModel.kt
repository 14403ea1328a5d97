/*
 * Runs a VPoint login through CouponService and signals the bound view through observable event
 * fields. The call is scheduled with subscribeOnObserveMain and registered through addDisposable.
 * A failure becomes errorEvent by way of emitNetworkError. A success goes to CompletionHandler,
 * which checks the page URL it was given. openRedirect is separate: it records a URL that
 * observers of redirectEvent then read from redirectUrl.
 */
package app.coupon

import androidx.databinding.ObservableField
import app.binding.ObservableNullableField
import app.binding.createNullableField
import app.binding.setNullableValue
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import io.reactivex.rxkotlin.subscribeBy
import rx.extensions.subscribeOnObserveMain
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.VPoint

class WebViewViewModel(private val couponService: CouponService) : DisposingViewModel() {
    val barcodeLiveData = ObservableField<String>()
    val title = ObservableField<String>()
    val errorEvent: ObservableNullableField<Event<NetworkError>> = createNullableField()
    val successEvent: ObservableNullableField<Event<Boolean>> = createNullableField()
    val redirectEvent: ObservableNullableField<Event<Boolean>> = createNullableField()
    private var _redirectUrl: String? = null
    val redirectUrl
        get() = _redirectUrl

    fun loginWithVPoint(onTimeTokenBarcode: String, loginToken: String, url: String) {
        addDisposable(
            couponService.postVPointLogin(onTimeTokenBarcode, loginToken)
                .subscribeOnObserveMain()
                .subscribeBy(
                    { error ->
                        emitNetworkError(error, errorEvent)
                    },
                    CompletionHandler(url, this)
                )
        )
    }

    // success is only reported when the URL marks the flow as complete
    private class CompletionHandler(val url: String, val owner: WebViewViewModel) : Function1<VPoint, Unit> {
        override fun invoke(result: VPoint) {
            // contains is a substring test, so event=completed, or the marker inside another
            // parameter, also counts. The VPoint result itself is never read.
            if (url.contains("action=complete") || url.contains("event=complete")) {
                owner.successEvent.setNullableValue(true)
            }
        }
    }

    fun openRedirect(url: String) {
        // The URL is stored before the event fires, so an observer reacting to redirectEvent reads
        // the new value.
        _redirectUrl = url
        redirectEvent.setNullableValue(true)
    }
}
