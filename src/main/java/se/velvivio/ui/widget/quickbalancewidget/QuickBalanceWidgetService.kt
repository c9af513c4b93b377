/*
 * Runs one quick balance or quick transfer request for a home screen widget and broadcasts each
 * state change back to the provider class that matches the widget's layout. onStartCommand reads
 * the widget type, layout id and amount from the start intent. It then chains the transaction and
 * balance calls on the io scheduler and observes their results on the main thread. Every state
 * goes out as an explicit broadcast carrying a parcelled WidgetUpdateState. Each finished, failed
 * or unrecognised request ends in stopSelf. A shared CompositeDisposable holds the running
 * requests until onDestroy clears it.
 */
package se.velvivio.ui.widget.quickbalancewidget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.widget.WidgetUpdateState
import org.koin.android.ext.android.inject
import se.velvivio.R
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable

/**
 * The same id both creates the channel and builds the foreground notification, so the two must
 * stay equal.
 */
private const val QUICK_BALANCE_NOTIFICATION_CHANNEL_ID: String = "quick_balance_widget_notification"

class QuickBalanceWidgetService : Service() {

    // DI
    private val serviceFacade: BankRepository by inject()
    private val schedulers: SchedulerProvider by inject()

    /**
     * Holds every running request; clearing it in onDestroy disposes them, so a result that
     * arrives later is never broadcast.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // On API 26 and up the service goes to the foreground with notification id 1 as soon as it
        // is created, before any request starts. The channel must be registered first for the
        // notification to post. Below 26 no notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence? = applicationContext?.getString(R.string.quick_balance)
            val channelId: String = QUICK_BALANCE_NOTIFICATION_CHANNEL_ID

            val notificationChannel: NotificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)

            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)

            val notification: Notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle(applicationContext?.getString(R.string.quick_balance))
                .setContentText(applicationContext?.getString(R.string.get_quick_balance))
                .setSmallIcon(R.drawable.ic_refresh)
                .build()

            startForeground(1, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * The session id is read fresh on every start. A missing layout id becomes 0. START_STICKY
     * lets the system restart a killed service with a null intent, and that case reaches the else
     * branch and stops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Retrieve the session id
        val sessionId = SessionPreferences(applicationContext).getSessionId()

        val extras: Bundle? = intent?.extras
        val layoutId = extras?.getInt("widget_layout_id") ?: 0

        // Any other or missing widget type starts no request, so the service stops at once.
        when(extras?.getString("widget_type")) {
            "widget_type_quick_transfer" -> {
                // A missing amount is passed on as null; the repository decides what that means.
                startQuickTransfer(sessionId, amountToTransfer = extras?.getString("amount_to_transfer"), widgetLayoutId = layoutId)
            }

            "widget_type_quick_balance" -> {
                startQuickBalance(sessionId, widgetLayoutId = layoutId)
            }

            else -> stopSelf(startId)
        }

        return START_STICKY
    }

    /**
     * The widget first gets Idle. On success the service does not stop but chains a balance
     * request, which broadcasts Loading, then Success or Failure, and then stops. A failed
     * transfer broadcasts Failure flagged isTransfer and stops.
     */
    private fun startQuickTransfer(sessionId: String, amountToTransfer: String?, widgetLayoutId: Int) {
        val subscription = serviceFacade
            .createQuickTransaction(sessionId, amountToTransfer)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { onQuickTransferSubscribe(widgetLayoutId) }
            .subscribe(
                { refreshBalanceAfterTransfer(sessionId, widgetLayoutId) },
                { onQuickTransferError(widgetLayoutId, it) }
            )

        disposables.addSubscription(subscription)
    }

    /**
     * Loading is broadcast when the request is subscribed. Success carries the response's amount
     * and isFromAccountOk, and both outcomes stop the service.
     */
    private fun startQuickBalance(sessionId: String, widgetLayoutId: Int) {
        val subscription = serviceFacade
            .quickBalanceStore
            .getQuickBalance(sessionId)
            .doOnSubscribe { onQuickBalanceSubscribe(widgetLayoutId) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { onQuickBalanceSuccess(widgetLayoutId, it) },
                { onQuickBalanceError(widgetLayoutId, it) }
            )

        disposables.addSubscription(subscription)
    }

    private fun refreshBalanceAfterTransfer(sessionId: String, widgetLayoutId: Int) {
        startQuickBalance(sessionId, widgetLayoutId)
    }

    private fun onQuickTransferSubscribe(widgetLayoutId: Int) {
        broadcastState(widgetLayoutId = widgetLayoutId, widgetUpdateState = WidgetUpdateState.Idle)
    }

    private fun onQuickTransferError(widgetLayoutId: Int, throwable: Throwable) {
        broadcastState(widgetLayoutId = widgetLayoutId, widgetUpdateState = WidgetUpdateState.Failure(throwable, isTransfer = true))

        // stopSelf() without a start id stops the service even if a later start command is still
        // running its own request.
        stopSelf()
    }

    private fun onQuickBalanceSuccess(widgetLayoutId: Int, response: GetQuickBalanceResponse) {
        broadcastState(widgetLayoutId = widgetLayoutId, widgetUpdateState = WidgetUpdateState.Success(amount = response.amount, isFromAccountOk = response.isFromAccountOk))
        stopSelf()
    }

    private fun onQuickBalanceSubscribe(widgetLayoutId: Int) {
        broadcastState(widgetLayoutId = widgetLayoutId, widgetUpdateState = WidgetUpdateState.Loading)
    }

    private fun onQuickBalanceError(widgetLayoutId: Int, throwable: Throwable) {
        broadcastState(widgetLayoutId = widgetLayoutId, widgetUpdateState = WidgetUpdateState.Failure(throwable))
        stopSelf()
    }

    private fun broadcastState(widgetLayoutId: Int, widgetUpdateState: WidgetUpdateState) {
        // Any layout id not listed, including the 0 used when the extra is missing, goes to
        // LightQuickTransferWidgetProvider.
        val clazz = when (widgetLayoutId) {
            R.layout.widget_quick_balance_dark -> DarkQuickBalanceWidgetProvider::class.java
            R.layout.widget_quick_balance_light -> LightQuickBalanceWidgetProvider::class.java
            R.layout.widget_quick_transfer_dark -> DarkQuickTransferWidgetProvider::class.java
            else -> LightQuickTransferWidgetProvider::class.java
        }

        val intent = Intent(
            baseContext,
            clazz
        )

        intent.action = "update_widget_from_service"

        // Distinct data URI per provider class
        intent.data = Uri.withAppendedPath(
            Uri.parse("app.example://widget/id/"),
            clazz.name
        )

        val bundle: Bundle = Bundle().apply {
            // WidgetUpdateState must stay Parcelable for this extra; Idle, Loading, Success and
            // Failure all travel this way.
            putParcelable("update_widget_state", widgetUpdateState)
        }
        intent.putExtras(bundle)

        // The intent names its target class, so it is delivered only to that provider in this app.
        sendBroadcast(intent)
    }
}
