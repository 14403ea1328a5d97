/*
 * Tracks one selected coupon through a twenty-minute usage window and exposes its state as
 * data-binding fields. startUsingCoupon either asks CouponService to use the coupon or reads the
 * locally saved use time. It turns that time into remaining seconds, then counts down once per
 * second, updating remainingCount and couponStatus. consumeCoupon keeps used IDs and use times in
 * AppPreferences, so a later call for the same coupon recomputes the window from the saved time
 * instead of calling the service again.
 */
package app.coupon.detail

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import io.reactivex.schedulers.Schedulers
import app.binding.NullableFields
import app.core.AppPreferences
import rx.extensions.subscribeOnObserveMain
import java.util.Calendar
import java.util.concurrent.TimeUnit
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.NetworkException
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError

class CouponViewModel(
        private val appPreferences: AppPreferences,
        private val couponService: CouponService
) : DisposingViewModel() {
    val selectedCoupon = ObservableField<Coupon>()

    val remainingCount = ObservableLong()
    val couponStatus = ObservableField<CouponUsageState>(CouponUsageState.NOT_YET_USED)
    val errors = NullableFields.createNullableField<Event<NetworkError>>()

    /**
     * Records the selected coupon as used by appending its ID to the comma-separated list in
     * AppPreferences and saving the given time in milliseconds; does nothing when no coupon is
     * selected.
     */
    private fun consumeCoupon(timeInMills: Long) {
        val coupon = selectedCoupon.get() ?: return

        appPreferences.usedCoupons = appPreferences.usedCoupons + "," + coupon.couponsCustomerId
        appPreferences.setCouponUsedTime(coupon.couponsCustomerId, timeInMills)
    }

    private val usedCouponIds: List<String>
        get() = appPreferences.usedCoupons.split(",")

    val isAlreadyUsed
        get() = selectedCoupon.get()?.let { data ->
            // 使用済みクーポンリストの中に対象のクーポンのIDが含まれているか検索する
            usedCouponIds.firstOrNull { it == data.couponsCustomerId } != null
        } ?: false

    /**
     * Usable when the lowest bit of condition is set, so condition 3 gives true and 2 gives false;
     * with no coupon selected it reports true.
     */
    val isUsable get() = selectedCoupon.get()?.let { (it.condition and 1) == 1 } ?: true

    /**
     *   残り秒を取得し1秒間隔でカウントダウン開始
     *     ・未使用の場合はクーポン利用APIを呼び出す
     *     ・使用済みの場合は保存済みの使用時刻から残り秒を算出する
     */
    fun startUsingCoupon() {
        val coupon = selectedCoupon.get()
        val couponsCustomerId = coupon?.couponsCustomerId ?: return
        // True when the ID is absent from the locally stored used list, which picks the service
        // branch below.
        val notUsedYet = usedCouponIds.firstOrNull { it == couponsCustomerId } == null
        addDisposable(
                Observable.just(notUsedYet)
                        .flatMap {
                            if (it) {
                                // Marks the coupon used on the server and stores the returned
                                // usedAt time, or the current time when it is null. The countdown
                                // always starts from the full 1200 seconds.
                                couponService.useCoupon(couponsCustomerId)
                                        .map { it.usedAt?.let { Calendar.getInstance().apply { time = it }.timeInMillis } ?: Calendar.getInstance().timeInMillis }
                                        .doOnSuccess { consumeCoupon(it) }
                                        .toObservable()
                                        .map { 20 * 60L }
                            } else {
                                // Remaining seconds from the saved use time: for a coupon used 300
                                // seconds ago this gives 1200 - 300 = 900, and once the window has
                                // passed it is zero or negative.
                                Observable.just(appPreferences.getCouponUsedTime(couponsCustomerId))
                                        .map { it / 1000L + 20 * 60L - Calendar.getInstance().timeInMillis / 1000L }
                            }
                        }
                        .subscribeOnObserveMain()
                        .doOnNext { remainingCount.set(it) }
                        .filter {
                            // A non-positive count marks the coupon USED and stops the chain here,
                            // so no countdown starts.
                            val canUse = it > 0L
                            couponStatus.set(if (canUse) CouponUsageState.CAN_USE else CouponUsageState.USED)
                            canUse
                        }
                        .flatMap { Observable.interval(1, 1, TimeUnit.SECONDS).take(it).subscribeOnObserveMain(Schedulers.computation()) }
                        .subscribeBy(
                                {
                                    emitNetworkError(it, errors)

                                    // After the error is reported, a 403 whose message is "invalid
                                    // coupon id" is treated as an already-used coupon. It is
                                    // recorded with the current time and the method runs again,
                                    // now finding the ID stored and taking the local branch with
                                    // about 1200 seconds.
                                    if (it is NetworkException) {
                                        val error = it.error
                                        if (error is HttpError) {
                                            // 無効なクーポンIDの場合は使用済みとして記録し、再度開始する
                                            if (error.code == 403 && error.messages.joinToString("\n") == "invalid coupon id") {
                                                consumeCoupon(Calendar.getInstance().timeInMillis)
                                                startUsingCoupon()
                                            }
                                        }
                                    }
                                },
                                {
                                    // Reached when every tick has been emitted, meaning the window
                                    // has run out.
                                    couponStatus.set(CouponUsageState.USED)
                                },
                                {
                                    // Each one-second tick lowers the count by one; take limits
                                    // the ticks to the starting count, so the display ends at
                                    // zero.
                                    remainingCount.set(remainingCount.get() - 1)
                                })
        )
    }

    companion object
}
