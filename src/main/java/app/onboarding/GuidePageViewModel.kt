/*
 * Keeps the onboarding guide's choices, writing notification settings straight to PushSettings and
 * the first-launch and tutorial flags to AppPreferences.
 */
package app.onboarding

import app.core.AppPreferences
import app.core.PushSettings
import app.network.ui.DisposingViewModel

class GuidePageViewModel(
        private val pushNotificationManager: PushSettings,
        private val preferences: AppPreferences
) : DisposingViewModel() {

    /**
     * Read once when the view model is built; enableNotifications and disableNotifications don't
     * change it, only setPushEnabled does.
     */
    private var pushEnabled: Boolean = pushNotificationManager.notificationEnabled

    fun disableNotifications() {
        pushNotificationManager.notificationEnabled = false
    }

    fun recordNotificationTime() {
        // Stored as epoch milliseconds.
        pushNotificationManager.dialogShowTime = System.currentTimeMillis()
    }

    fun enableNotifications() {
        pushNotificationManager.notificationEnabled = true
    }

    fun isPushEnabled(): Boolean {
        return pushEnabled
    }

    fun disableFirstLaunch() {
        preferences.setIsFirstLaunch(false)
    }

    fun disableTutorial() {
        preferences.isTutorialPending = false
    }

    fun setPushEnabled(enabled: Boolean) {
        this.pushEnabled = enabled
    }
}
