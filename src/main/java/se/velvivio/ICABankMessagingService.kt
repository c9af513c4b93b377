package se.velvivio

import android.os.Bundle
import app.flow.DeviceTokenHandler
import app.flow.Logger
import app.flow.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.KoinComponent
import org.koin.core.inject

class ICABankMessagingService : FirebaseMessagingService(), KoinComponent {
    private val tokenService: DeviceTokenHandler by inject()

    private val messageHandler: NotificationHelper by inject()

    /**
     * Called when a new FCM registration token is generated.
     */
    override fun onNewToken(token: String) {
        Logger.info("ICABankMessagingService", "Got new token")
        // Every new token goes to the token handler. The log line leaves out the token itself.
        registerToken(token)
    }

    private fun registerToken(token: String) {
        tokenService.saveToken(token)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = remoteMessage.toIntent()
        // Messages with no intent, or with missing or empty extras, show no notification.
        if (intent != null)
        {
            val data = intent.extras ?: Bundle()
            if (!data.isEmpty)
            {
                messageHandler.showNotification(data)
            }
        }
    }
}
