/*
 * Gives typed properties over the private SharedPreferences file app_preferences. Each getter
 * reads one key with a default, and each setter writes one key through apply(), so a later read
 * sees the value at once while the disk write happens in the background. The point-card keys form
 * a group that clearPointCard drops together. Coupon use times are stored under one key per coupon
 * id.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own settings: point card, used coupons, fetch times and first-launch flags.
 */
class AppPreferences(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Reads 0 when no fetch has been recorded yet.
     */
    var lastFetchTime: Long
        get() = preferences.getLong("last_fetch_time", 0)
        set(value) = preferences.edit().putLong("last_fetch_time", value).apply()

    /**
     * The elvis operator turns a missing key or a stored null into "", so callers never get null.
     */
    var pointCardNumber: String
        get() = preferences.getString("point_card_number", "") ?: ""
        set(value) = preferences.edit().putString("point_card_number", value).apply()

    var pointCardPin: String
        get() = preferences.getString("point_card_pin", "") ?: ""
        set(value) = preferences.edit().putString("point_card_pin", value).apply()

    var hasPointCard: Boolean
        get() = preferences.getBoolean("has_point_card", false)
        set(value) = preferences.edit().putBoolean("has_point_card", value).apply()

    var pointUpdatedAt: String
        get() = preferences.getString("point_updated_at", "") ?: ""
        set(value) = preferences.edit().putString("point_updated_at", value).apply()

    /**
     * All four removals share one editor, so they are applied together; coupon, launch and
     * tutorial keys are kept.
     */
    fun clearPointCard() {
        preferences.edit().remove("point_card_number").remove("point_card_pin")
            .remove("has_point_card").remove("point_updated_at").apply()
    }

    /** Comma-separated ids of the coupons used on this device. */
    var usedCoupons: String
        get() = preferences.getString("used_coupons", "") ?: ""
        set(value) = preferences.edit().putString("used_coupons", value).apply()

    /** Codes of the stores made favourites on the server from this device. */
    var favoriteStores: Set<String>
        get() = preferences.getStringSet("favorite_stores", null) ?: emptySet()
        set(value) = preferences.edit().putStringSet("favorite_stores", value).apply()

    /**
     * The key is built from the id: for "A1" it is coupon_used_time_A1, so each coupon has its own
     * entry.
     */
    fun setCouponUsedTime(couponsCustomerId: String, time: Long) {
        preferences.edit().putLong("coupon_used_time_$couponsCustomerId", time).apply()
    }

    /**
     * Returns 0 for an id that has never been set.
     */
    fun getCouponUsedTime(couponsCustomerId: String): Long =
        preferences.getLong("coupon_used_time_$couponsCustomerId", 0)

    /**
     * Defaults to true, so a fresh install counts as a first launch until setIsFirstLaunch(false)
     * is stored.
     */
    fun isFirstLaunch(): Boolean = preferences.getBoolean("first_launch", true)

    fun setIsFirstLaunch(value: Boolean) {
        preferences.edit().putBoolean("first_launch", value).apply()
    }

    /**
     * Also defaults to true until it is written.
     */
    var isTutorialPending: Boolean
        get() = preferences.getBoolean("tutorial_pending", true)
        set(value) = preferences.edit().putBoolean("tutorial_pending", value).apply()

    fun setProfileRequired(required: Boolean) {
        preferences.edit().putBoolean("profile_required", required).apply()
    }

}
