/*
 * Holds the coupon list screen's state as observable fields: coupons, loading, errors and noData.
 * It fetches coupons once at construction and again on each loadCoupons call. It also decides,
 * from PushSettings, whether to prompt for notifications, and records the user's answer there.
 */
package app.coupon.detail

import app.binding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.binding.NullableFields
import app.binding.replaceAll
import app.core.PushSettings
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.NetworkError
import rx.extensions.subscribeOnObserveMain
import rx.extensions.loadingWhileSubscribed

class CouponsViewModel(
        private val pushNotificationManager: PushSettings,
        private val couponsService: CouponService
) : DisposingViewModel() {

    val coupons = ObservableArrayList<Coupon>()
    val errors = NullableFields.createNullableField<Event<NetworkError>>()
    val loading = ObservableBoolean()
    val noData = ObservableBoolean(false)

    init {
        loadCoupons()
    }

    fun loadCoupons() {
        // The list is emptied before the request, so on error it stays empty rather than showing
        // stale coupons.
        coupons.replaceAll(emptyList())
        addDisposable(
                couponsService.getCoupons(false)
                        .subscribeOnObserveMain()
                        .loadingWhileSubscribed(loading)
                        .subscribeBy(
                                // 異常時はエラーを errors に流す
                                onError = {
                                    emitNetworkError(it, errors)
                                },
                                onNext = { coupons ->
                                    if (coupons.isEmpty()) {
                                        // Only this line sets noData to true. The fragment's
                                        // dialog resets it.
                                        noData.set(true)
                                    }
                                    this.coupons.replaceAll(coupons)
                                }
                        )
        )
    }

    /**
     * True only while notifications are off and at least 60 days have passed since
     * pushPromoteShowTime. For example, a value stored 59 days ago gives false, and one stored 60
     * days ago gives true. After acceptAgreement, it stays false for as long as notifications
     * remain enabled.
     */
    fun shouldShowAgreement(): Boolean {
        return !pushNotificationManager.notificationEnabled &&
                System.currentTimeMillis() - pushNotificationManager.pushPromoteShowTime >=
                TimeUnit.DAYS.toMillis(60)
    }

    fun recordAgreementShown() {
        pushNotificationManager.pushPromoteShowTime = System.currentTimeMillis()
    }

    fun acceptAgreement() {
        pushNotificationManager.notificationEnabled = true
    }
}
