/*
 * Backs a coupon and point screen by loading the coupon list, keeping menus and categories
 * subscribed with network retry, and fetching V-point data and its token into observable fields.
 * Notification and login flags are mirrored into observable booleans, read once in refresh and
 * then updated by the enable, disable, logout and login-state methods. Every stream is registered
 * through addDisposable, so its lifetime follows the view model's. Network failures of the point
 * calls go to errorEvents, while coupon load errors are only printed.
 */
package app.card

import app.binding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.EmptyObservableField
import app.binding.createNullableField
import app.binding.replaceAll
import app.core.AccountManager
import app.core.AnalyticsTracker
import app.core.ApiManager
import app.core.MenuCache
import app.core.PushSettings
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import app.network.ui.withNetworkRetry
import io.reactivex.rxkotlin.subscribeBy
import jp.co.valvilio.pointpartner.partnersdk.RPCManager
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.Store
import jp.co.sydato.crm.adk.data.service.VPoint
import jp.co.sydato.crm.adk.data.service.VPointToken
import rx.extensions.loadingWhileSubscribed
import rx.extensions.subscribeOnObserveMain
import java.util.concurrent.TimeUnit

class CouponPointViewModel(private val menusRepository: MenuCache,
                           private val couponService: CouponService,
                           private val pushNotificationManager: PushSettings,
                           private val apiManager: ApiManager,
                           private val accountManager: AccountManager,
                           private val analytics: AnalyticsTracker) : DisposingViewModel() {

    private val storesLiveData = ObservableArrayList<Store>()
    val couponsLiveData = ObservableArrayList<Coupon>()
    val errorEvents = createNullableField<Event<NetworkError>>()
    private val couponsNetworkError = EmptyObservableField()

    val pointsEnabled = ObservableBoolean()
    val loggedIn = ObservableBoolean()
    val progress = ObservableBoolean()

    val pointsLiveData = ObservableField<VPoint>()
    val pointsTokenLiveData = ObservableField<VPointToken>()

    init {
        refresh()
    }

    /**
     * Each emission replaces the whole coupon list, and a failure only prints the stack trace, so
     * the list keeps its previous contents.
     */
    private fun loadCoupons() {
        addDisposable(
            couponService.getCoupons()
                .subscribeOnObserveMain()
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { couponsLiveData.replaceAll(it) }
                )
        )
    }

    /**
     * Both streams are subscribed only for their side effects, and their items are not read here.
     * They share the "coupons" retry tag and couponsNetworkError.
     */
    private fun observeStoreData() {
        addDisposable(
            menusRepository.observeMenus()
                .subscribeOnObserveMain()
                .withNetworkRetry(apiManager.tag("coupons"), couponsNetworkError)
                .subscribe()
        )

        addDisposable(
            menusRepository.observeCategories()
                .subscribeOnObserveMain()
                .withNetworkRetry(apiManager.tag("coupons"), couponsNetworkError)
                .subscribe()
        )
    }

    /**
     * Writes the stored setting and pointsEnabled together, so the bound flag matches what
     * shouldShowPointPrompt later reads.
     */
    fun disableNotifications() {
        pushNotificationManager.notificationEnabled = false
        pointsEnabled.set(false)
    }

    /**
     * Stamps the time from which shouldShowPointPrompt measures its 30-day wait.
     */
    fun updateLastCheck() {
        pushNotificationManager.dialogShowTime = System.currentTimeMillis()
    }

    fun enableNotifications() {
        pushNotificationManager.notificationEnabled = true
        pointsEnabled.set(true)
    }

    fun logout() {
        RPCManager.INSTANCE.logout()
        loggedIn.set(false)
    }

    /**
     * Runs once from init, and every later call subscribes to coupons, menus and categories again,
     * adding new disposables alongside the earlier ones.
     */
    fun refresh() {
        loadCoupons()
        observeStoreData()
        pointsEnabled.set(pushNotificationManager.notificationEnabled)
        loggedIn.set(RPCManager.INSTANCE.isLoggedIn())
    }

    fun registerRakutenPoint() {
        // Nothing is sent unless the user is logged in and a barcode number is present.
        if (RPCManager.INSTANCE.isLoggedIn()) {
            RPCManager.INSTANCE.currentBarcodeNumber?.let {
                addDisposable(
                    couponService.postRakutenPoint(it)
                        .subscribeOnObserveMain()
                        .subscribeBy(
                            onError = { networkError -> emitNetworkError(networkError, errorEvents) },
                            onComplete = { javaClass.simpleName }
                        )
                )
            }
        }
    }

    /**
     * fromMenu is stored on the result before it is published, so observers of pointsLiveData can
     * tell which entry point asked for it, and progress stays set while the request is subscribed.
     */
    fun fetchVPoint(fromMenu: Boolean) {
        addDisposable(
            couponService.getVPoint()
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(progress)
                .subscribeBy(
                    onError = { networkError -> emitNetworkError(networkError, errorEvents) },
                    onNext = {
                        it.isFromMenu = fromMenu
                        pointsLiveData.set(it)
                    }
                )
        )
    }

    /**
     * Shares the progress flag with fetchVPoint and sends failures to the same errorEvents field.
     */
    fun fetchVPointToken() {
        addDisposable(
            couponService.getVPointToken()
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(progress)
                .subscribeBy(
                    onError = { emitNetworkError(it, errorEvents) },
                    onNext = { pointsTokenLiveData.set(it) }
                )
        )
    }

    /**
     * True only when notifications are off and at least 30 days have passed since dialogShowTime,
     * so 29 days after the last check gives false and exactly 30 days gives true because the
     * comparison is >=.
     */
    fun shouldShowPointPrompt(): Boolean {
        return !pushNotificationManager.notificationEnabled &&
                (System.currentTimeMillis() - pushNotificationManager.dialogShowTime) >= TimeUnit.DAYS.toMillis(30)
    }

    /** Forgets the last V-point answers, so they do not open their screens again. */
    fun clearState() {
        pointsLiveData.set(null)
        pointsTokenLiveData.set(null)
    }

    /**
     * Re-reads the login state without reloading any data, unlike refresh.
     */
    fun updateLoginState() {
        loggedIn.set(RPCManager.INSTANCE.isLoggedIn())
    }
}
