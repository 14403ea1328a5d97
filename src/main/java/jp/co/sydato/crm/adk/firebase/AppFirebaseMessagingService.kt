/*
 * Shows each received push notification's title and body in MessageActivity, started in a new task
 * because a service has none. Data-only messages are ignored.
 */
package jp.co.sydato.crm.adk.firebase

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.run {
            startActivity(
                MessageActivity.createIntent(
                    applicationContext, title.orEmpty(), body.orEmpty()
                ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}
