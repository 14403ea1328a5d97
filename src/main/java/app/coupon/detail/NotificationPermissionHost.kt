package app.coupon.detail

/** The screen hosting the coupon tab, which asks the user for the notification permission. */
interface NotificationPermissionHost {
    fun requestNotificationPermission()
}
