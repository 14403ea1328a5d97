/*
 * Sends analytics events to Firebase through one subject. Each track method builds a bundle via
 * logEvent, and the single subscription made in init drops events while tracking is disabled and
 * adds the device ID before logging. A PublishSubject emits synchronously, so logging runs on the
 * caller's thread.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import io.reactivex.subjects.PublishSubject
import com.google.firebase.analytics.FirebaseAnalytics

@SuppressLint("CheckResult")
class AnalyticsTracker(context: Context, accountManager: AccountManager, private val firebaseAnalytics: FirebaseAnalytics) {
    private val preferences: SharedPreferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)

    /**
     * Defaults to true when never set and is read again for each event, so a change applies to the
     * next event. Events sent while disabled are dropped, not queued.
     */
    var isEnabled: Boolean
        get() = preferences.getBoolean("enabled", true)
        set(value) = preferences.edit().putBoolean("enabled", value).apply()

    private val eventSubject: PublishSubject<Pair<String, Bundle>> = PublishSubject.create()

    init {
        // Every event is tagged with the device ID before it is logged.
        eventSubject
                .filter { isEnabled }
                .map { (event, bundle) -> event to bundle.apply { putString("uuid", accountManager.deviceId) } }
                .subscribe { firebaseAnalytics.logEvent(it.first, it.second) }
    }

    fun trackCouponPresentation(code: String, name: String) {
        logEvent("coupon_presentation", "coupon_code" to code, "coupon_name" to name)
    }

    fun trackCustomClick(screen: String, clazz: String, contents: String, link: String) {
        logEvent("custom_click", "click_screen" to screen, "click_screen_class" to clazz, "click_contents" to contents, "click_link" to link)
    }

    /**
     * bundleOf accepts only Bundle-compatible value types and throws IllegalArgumentException for
     * any other type.
     */
    fun logEvent(event: String, vararg params: Pair<String, Any>) {
        eventSubject.onNext(event to bundleOf(*params))
    }

    fun trackScreenView(id: String) {
        logEvent("custom_screen_view", "action_id" to id)
    }

    fun trackViewItem(value: String, itemId: Int, itemName: String, itemCategory: Int) {
        // The currency is fixed and value is put into the bundle as a String rather than a number.
        logEvent("view_item", "currency" to "JPY", "value" to value, "item_id" to itemId, "item_name" to itemName, "item_category" to itemCategory)
    }

    fun trackViewItemList(itemId: Int, categoryName: String, itemName: String) {
        logEvent("view_item_list", "item_id" to itemId, "item_category" to categoryName, "item_name" to itemName)
    }

    private companion object {

    }
}
