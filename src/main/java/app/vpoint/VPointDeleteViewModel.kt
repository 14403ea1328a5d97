/*
 * Deletes the V point through CouponService and exposes the outcome for data binding. deleteVPoint
 * subscribes to the service call and marks loading while it runs. Each emitted VPointDelete goes
 * to deleteEvents and any failure goes to result. The subscription is registered with
 * addDisposable.
 */
package app.vpoint

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.ObservableNullableField
import app.binding.createNullableField
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.VPointDelete
import rx.extensions.subscribeOnObserveMain
import rx.extensions.loadingWhileSubscribed
import io.reactivex.rxkotlin.subscribeBy

class VPointDeleteViewModel(private val couponService: CouponService) : DisposingViewModel() {
    val loading = ObservableBoolean()
    val result: ObservableNullableField<Event<NetworkError>> =
        createNullableField()
    /**
     * Holds only the most recent VPointDelete that was emitted.
     */
    val deleteEvents = ObservableField<VPointDelete>()

    /**
     * Each call adds a new subscription and leaves any earlier one running.
     */
    fun deleteVPoint() {
        addDisposable(
            couponService.deleteVPoint()
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(loading)
                .subscribeBy(
                    onError = { emitNetworkError(it, result) },
                    onNext = { deleteEvents.set(it) },
                )
        )
    }
}
