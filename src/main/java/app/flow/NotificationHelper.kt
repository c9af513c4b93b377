/*
 * Turns a push-message bundle into a system notification that deep-links into the app. The
 * constructor registers the notification channel on API 26 and later, so it exists before
 * showNotification posts to it. showNotification reads title, message and type from the bundle,
 * picks a target route from the type, wraps it in a pending intent and applies the user's sound
 * and vibration settings from DevicePreferences. The notification manager is created lazily and
 * shared by both steps.
 */
package app.flow

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.StringProvider
import app.prefs.DevicePreferences
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.ui.launch.LaunchDestination
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Random

@Instrumented
class NotificationHelper(private val context: Context, private val notificationSettings: DevicePreferences, private val serviceFacade: BankRepository, stringProvider: StringProvider) {

    companion object {
        /**
         * The same channel ID is used to create the channel and to build each notification, so
         * both must stay equal.
         */
        private const val NOTIFICATION_CHANNEL_ID = "ica_bank_notification_channel"
    }

    /**
     * Created on first use.
     */
    private val notificationManager: Lazy<NotificationManagerCompat> = lazy { NotificationManagerCompat.from(context) }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, stringProvider.getString(R.string.notification_channel_name), importance)
            notificationChannel.enableVibration(true)
            // No delay, then 300 ms of vibration.
            notificationChannel.vibrationPattern = longArrayOf(0, 300)
            // Hides the notification's content on a secure lock screen.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            getNotificationManager().createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The three keys must be present and hold strings; a missing key or another type makes the
     * cast throw.
     */
    fun showNotification(bundle: Bundle) {
        val messageTitle = bundle["messageTitle"] as String
        val message = bundle["message"] as String
        val messageType = bundle["messageType"] as String
        // A type that is not a number becomes 0, which falls to the else branch, so no
        // notification is shown.
        val messageTypeId = try {
            messageType.toInt()
        } catch (e: NumberFormatException) {
            0
        }

        // Message type 1 opens the secure messages, type 2 the home screen; other types are not shown
        val intent = when (messageTypeId) {
            1 -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.Builder().scheme("velvivio").path(LaunchDestination.Route.SECURE_MESSAGES.path).build()
                    // When logged out, the secure-message cache is invalidated on a separate
                    // thread while the intent is built; any exception there is swallowed.
                    if (serviceFacade.isLoggedOut()) {
                        object : Thread() {
                            override fun run() {
                                try {
                                    serviceFacade.getSecureMessagesCache().invalidate()
                                } catch (ignored: Exception) {
                                }
                            }
                        }.start()
                    }
                }
            }
            2 -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.Builder().scheme("velvivio").path(LaunchDestination.Route.HOME.path).build()
                }
            }
            else -> return
        }.apply {
            // Applied to the intent of either branch, so the target opens in a new task and clears
            // activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Request codes are drawn from 0 to 99; two notifications that get the same code and an
        // equal intent share one pending intent, updated to the latest extras.
        val random = Random().nextInt(100)
        val pendingIntent = PendingIntent.getActivity(context, random, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setContentTitle(messageTitle)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setTicker(messageTitle)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_kungorelse)
            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.resources, R.mipmap.ic_launcher))

        // The ringtone is only set when a URI is stored.
        if (notificationSettings.getRingtoneUri() != null) {
            notification.setSound(notificationSettings.getRingtoneUri())
        }

        // Same 300 ms pattern as the channel; it is applied only when the user setting is on.
        if (notificationSettings.vibrate) {
            val vibratePattern = longArrayOf(0, 300)
            notification.setVibrate(vibratePattern)
        }

        // The type ID doubles as the notification ID, so a new type-1 message replaces the shown
        // type-1 notification, and likewise for type 2.
        getNotificationManager().notify(messageTypeId, notification.build())
    }

    private fun getNotificationManager(): NotificationManagerCompat {
        return notificationManager.value
    }
}
