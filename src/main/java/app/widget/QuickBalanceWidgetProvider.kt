/*
 * Drives a home-screen widget that shows the account balance and offers quick transfers of three
 * fixed amounts. Every button press comes back to this provider as a broadcast, and handleAction
 * turns its action string into a WidgetUpdateState or a service request. updateWidget builds a
 * fresh RemoteViews for the state, rebinds every click intent, and pushes the result to all placed
 * widgets of the concrete subclass. Balance and transfer work is started through
 * QuickBalanceWidgetService, which answers with an "update_widget_from_service" broadcast carrying
 * the next state. Each service start also arms an alarm that later sends "reset_widget".
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import error.BaseError
import app.extensions.formatSwedishNumber as format
import app.flow.ErrorReporter
import app.flow.Toaster
import org.koin.core.KoinComponent
import org.koin.core.get
import app.prefs.SessionPreferences
import se.velvivio.R
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.widget.quickbalancewidget.QuickBalanceWidgetService

/**
 * Subclasses only supply the layout. Its id also serves as the PendingIntent request code and as
 * the "widget_layout_id" extra sent to the service.
 */
abstract class QuickBalanceWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Both are resolved from Koin on first use, so Koin must be started before the first error is
     * shown.
     */
    private val toaster: Toaster by lazy { get<Toaster>() }
    private val logger: ErrorReporter by lazy { get<ErrorReporter>() }

    abstract fun getLayoutId(): Int

    /**
     * super.onReceive dispatches the standard widget broadcasts such as onUpdate first.
     * handleAction then sees every intent, including those standard ones, which fall into its else
     * branch when a session exists.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        context?.let { handleAction(it, intent) }
    }

    private fun setViewGone(views: RemoteViews, id: Int) = views.setViewVisibility(id, View.GONE)

    /**
     * Invisible rather than gone keeps the refresh icon's space, so the layout does not shift
     * while loading.
     */
    private fun showLoading(views: RemoteViews) {
        setViewVisible(views, R.id.quick_balance_progress_bar)
        setViewInvisible(views, R.id.quick_balance_refresh_image_view)
    }

    /**
     * The checks run in order, so a BaseError shows its own message even for a transfer. A null or
     * false isTransfer falls through to the generic loading message.
     */
    private fun showErrorMessage(isTransfer: Boolean?, error: Throwable, context: Context) {
        logger.report(error)
        when {
            error is BaseError -> {
                toaster.showToast(
                    error.message.orEmpty(),
                    Toaster.ToastDuration.LONG
                )
            }
            isTransfer == true -> {
                toaster.showToast(
                    context.getString(R.string.quick_transfer_error_message),
                    Toaster.ToastDuration.LONG
                )
            }
            else -> toaster.showToast(
                context.getString(R.string.quickbalance_error_loading),
                Toaster.ToastDuration.LONG
            )
        }
    }

    /**
     * Shows the plain balance label instead of an amount. Failure and the fallback branch use it.
     */
    private fun showBalanceView(views: RemoteViews, context: Context) {
        setViewInvisible(views, R.id.quick_balance_progress_bar)
        setViewVisible(views, R.id.quick_balance_refresh_image_view)
        setViewVisible(views, R.id.quick_balance_text_view)
        views.setTextViewText(
            R.id.quick_balance_text_view,
            context.getString(R.string.quick_balance)
        )
    }

    /**
     * The balance goes through the imported formatSwedishNumber extension before display.
     */
    private fun showBalance(views: RemoteViews, balance: Double) {
        setViewInvisible(views, R.id.quick_balance_progress_bar)
        setViewVisible(views, R.id.quick_balance_refresh_image_view)
        setViewVisible(views, R.id.quick_balance_text_view)
        val balanceToShow = balance.format()
        views.setTextViewText(R.id.quick_balance_text_view, balanceToShow)
    }

    /**
     * The Int is put into the widget_transfer_amount format string. For example, AmountSet(300.0)
     * reaches here as 300 and is shown on the confirm view, whose click intent updateWidget binds
     * with the 300.0 extra.
     */
    private fun showTransferConfirm(views: RemoteViews, context: Context, amountToTransfer: Int) {
        setViewVisible(views, R.id.quick_balance_transfer_confirmation_container)
        setViewInvisible(views, R.id.quick_balance_transfer_container)
        val amountTextBase = context.getString(R.string.widget_transfer_amount)
        val amountText = String.format(amountTextBase, amountToTransfer)
        views.setTextViewText(R.id.quick_balance_transfer_confirm, amountText)
    }

    private fun showTransferPrompt(views: RemoteViews) {
        setViewInvisible(views, R.id.quick_balance_progress_bar)
        setViewVisible(views, R.id.quick_balance_refresh_image_view)
        setViewVisible(views, R.id.quick_balance_transfer_container)
        setViewInvisible(views, R.id.quick_balance_transfer_confirmation_container)
    }

    /**
     * Used for the Idle state: it hides the confirmation row and shows the spinner while a
     * transfer is in flight.
     */
    private fun showTransferProgress(views: RemoteViews) {
        setViewInvisible(views, R.id.quick_balance_transfer_confirmation_container)
        setViewVisible(views, R.id.quick_balance_progress_bar)
        setViewInvisible(views, R.id.quick_balance_refresh_image_view)
    }

    private fun setViewVisible(views: RemoteViews, id: Int) =
        views.setViewVisibility(id, View.VISIBLE)

    private fun setViewInvisible(views: RemoteViews, id: Int) =
        views.setViewVisibility(id, View.INVISIBLE)

    /**
     * When visible is false only the transfer view is set to gone, and the other views keep the
     * layout's defaults. When true, the three amount labels are refilled on each call.
     */
    private fun showTransferAmounts(views: RemoteViews, context: Context, visible: Boolean) {
        if (visible) {
            setViewInvisible(views, R.id.quick_balance_progress_bar)
            setViewVisible(views, R.id.quick_balance_refresh_image_view)
            setViewVisible(views, R.id.quick_balance_transfer)
            setViewVisible(views, R.id.quick_balance_transfer_container)
            setViewInvisible(views, R.id.quick_balance_transfer_confirmation_container)

            // These 100, 300 and 500 must stay in step with the AmountSet values that handleAction
            // builds for low_amount, middle_amount and high_amount.
            val formattedLowAmount = String.format(
                context.getString(R.string.widget_amount),
                100
            )

            views.setTextViewText(R.id.quick_balance_transfer_low_amount, formattedLowAmount)
            val formattedMiddleAmount = String.format(
                context.getString(R.string.widget_amount),
                300
            )

            views.setTextViewText(R.id.quick_balance_transfer_middle_amount, formattedMiddleAmount)

            val formattedHiAmount = String.format(
                context.getString(R.string.widget_amount),
                500
            )

            views.setTextViewText(R.id.quick_balance_transfer_high_amount, formattedHiAmount)
        } else {
            setViewGone(views, R.id.quick_balance_transfer)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    /**
     * The platform passes the affected ids, but the reset draws every widget of this class and
     * then asks the service for a fresh balance.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        context?.let {
            updateWidget(it, WidgetUpdateState.Reset, null)
            requestBalanceUpdate(it)
        }
    }

    // Resets the widget two minutes after the last service request.
    private fun scheduleReset(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        // The action, data and component here match no other intent this class builds. A later
        // call therefore produces an equal PendingIntent, and AlarmManager replaces the pending
        // alarm, so each service start pushes the reset back.
        val resetIntent = Intent(context, this::class.java)
        resetIntent.action = "reset_widget"
        resetIntent.data = Uri.withAppendedPath(Uri.parse("example.exampleapp://widget/id/"),
            this::class.java.name)
        val resetPendingIntent = PendingIntent.getBroadcast(
            context,
            getLayoutId(),
            resetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // ELAPSED_REALTIME does not wake the device, so a reset due during sleep is delivered
        // after the next wake.
        alarmManager?.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 120000L,
            resetPendingIntent
        )
    }

    /**
     * The bundle is copied into the service intent, and the reset alarm is armed after every
     * start, whether for a balance or a transfer.
     */
    private fun startWidgetService(context: Context, bundle: Bundle) {
        Intent(context.applicationContext, QuickBalanceWidgetService::class.java).let {
            it.putExtras(bundle)
            // From API 26 the platform limits starting services from the background, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(it)
            } else {
                context.startService(it)
            }
        }
        scheduleReset(context)
    }

    private fun requestBalanceUpdate(context: Context) {
        Bundle().let {
            it.putInt("widget_layout_id", getLayoutId())
            it.putString("widget_type", "widget_type_quick_balance")
            startWidgetService(context, it)
        }
    }

    /**
     * The amount travels as a string, so 300.0 arrives at the service as "300.0".
     */
    private fun startTransfer(
        context: Context,
        amount: Double
    ) {
        Bundle().let {
            it.putInt("widget_layout_id", getLayoutId())
            it.putString("widget_type", "widget_type_quick_transfer")
            it.putString("amount_to_transfer", amount.toString())
            startWidgetService(context, it)
        }
    }

    /**
     * A new RemoteViews is built on each call, and updateAppWidget replaces the whole widget, so
     * views not set here show the layout's own visibility. Passing null ids targets every placed
     * instance of the concrete subclass.
     */
    private fun updateWidget(
        context: Context,
        widgetUpdateState: WidgetUpdateState,
        appWidgetIds: IntArray? = null
    ) {
        val views = RemoteViews(context.packageName, getLayoutId())
        when (widgetUpdateState) {
            WidgetUpdateState.Loading -> showLoading(views)
            WidgetUpdateState.Idle -> showTransferProgress(views)
            WidgetUpdateState.Prompt -> showTransferPrompt(views)
            is WidgetUpdateState.AmountSet -> showTransferConfirm(views, context, widgetUpdateState.amount.toInt())
            is WidgetUpdateState.TransferVisible -> showTransferAmounts(views, context, widgetUpdateState.visible)
            is WidgetUpdateState.Success -> {
                showTransferAmounts(views, context, widgetUpdateState.isFromAccountOk)
                showBalance(views, widgetUpdateState.amount)
            }
            is WidgetUpdateState.Failure -> {
                // The toast is shown as a side effect before the views are built. isTransfer, when
                // present, also decides whether the transfer row stays visible.
                showErrorMessage(
                    widgetUpdateState.isTransfer,
                    widgetUpdateState.error,
                    context
                )
                showBalanceView(views, context)
                widgetUpdateState.isTransfer?.let { showTransferAmounts(views, context, it) }
            }
            else -> showBalanceView(views, context)
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, javaClass)
        // getAppWidgetIds returns an empty array when no widget is placed, so the loop then does
        // nothing.
        val appWidgetIdsNonNull = appWidgetIds ?: appWidgetManager.getAppWidgetIds(thisWidget)

        for (appWidgetId in appWidgetIdsNonNull ?: IntArray(0)) {
            // Only AmountSet carries a real amount. Every other state binds the confirm button
            // with 0.0, which handleAction would forward to startTransfer unchanged.
            val amount = when (widgetUpdateState) {
                is WidgetUpdateState.AmountSet -> widgetUpdateState.amount
                else -> 0.0
            }
            bindClickActions(
                context = context,
                views = views,
                amountToTransfer = amount
            )
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Click intents are lost once the whole RemoteViews is replaced, so they are bound again on
     * every update. The action strings must match the branches in handleAction.
     */
    private fun bindClickActions(
        context: Context,
        views: RemoteViews,
        amountToTransfer: Double
    ) {
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_refresh_image_view,
            action = "update",
            typedExtras = null
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_transfer_low_amount,
            action = "low_amount",
            typedExtras = null
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_transfer_middle_amount,
            action = "middle_amount",
            typedExtras = null
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_transfer_high_amount,
            action = "high_amount",
            typedExtras = null
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_transfer_cancel,
            action = "cancel_transfer",
            typedExtras = null
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_transfer_confirm,
            action = "confirm_transfer",
            typedExtras = mapOf("amount_to_transfer" to amountToTransfer)
        )
        registerClickListener(
            views = views,
            context = context,
            c = javaClass,
            viewId = R.id.quick_balance_widget_logo,
            action = "open_app",
            typedExtras = null
        )
    }

    /**
     * Each click becomes a broadcast back to the same concrete provider class, carrying the given
     * action and any Double extras.
     */
    private fun registerClickListener(
        views: RemoteViews,
        context: Context,
        c: Class<out QuickBalanceWidgetProvider>,
        viewId: Int,
        action: String,
        typedExtras: Map<String, Double>? = null
    ) {
        val intent = Intent(context, c).apply {
            this.action = action
            // Appending the class name keeps the intents of different subclasses apart, because
            // intent equality compares data as well as component.
            data = Uri.withAppendedPath(Uri.parse("example.exampleapp://widget/id/"),
                c.name)
            typedExtras?.forEach {
                putExtra(it.key, it.value)
            }
        }
        // All buttons share one request code. The differing actions keep their PendingIntents
        // distinct, and FLAG_UPDATE_CURRENT refreshes the confirm button's amount extra in place.
        val pendingIntent = PendingIntent.getBroadcast(context,
            getLayoutId(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    private fun startSettings(context: Context) {
        val openAppIntent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is needed because the activity is started from a broadcast receiver context
            // rather than an activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.Builder()
                .scheme("exampleapp")
                .path(LaunchDestination.Route.SETTINGS.path)
                .build()
        }

        context.startActivity(openAppIntent)
    }

    private fun startApp(context: Context) {
        val openAppIntent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.Builder()
                .scheme("exampleapp")
                .build()
        }

        context.startActivity(openAppIntent)
    }

    /**
     * A null or empty session id counts as logged out.
     */
    private fun handleAction(context: Context, intent: Intent?) {
        val isNotLoggedIn = SessionPreferences(context).getSessionId().isNullOrEmpty()

        // While logged out, any broadcast redraws the reset state, and a refresh tap opens
        // settings instead of loading a balance.
        if (isNotLoggedIn) {
            updateWidget(
                context = context,
                widgetUpdateState = WidgetUpdateState.Reset,
                appWidgetIds = null
            )

            if (intent?.action == "update") {
                startSettings(context)
            }
        } else {
            // The amount buttons only move the widget into its confirm state, and no transfer
            // starts until "confirm_transfer". Cancel returns to the visible amount list.
            when (intent?.action) {
                "update" -> requestBalanceUpdate(context)
                "update_widget_from_service" -> {
                    // The state arrives as an extra from the service. If it is missing or of
                    // another type, the cast yields null and the widget is left as is.
                    val state = intent.extras?.get("update_widget_state") as? WidgetUpdateState

                    state?.let { updateWidget(context, it, null) }
                }
                "low_amount" -> updateWidget(
                    context,
                    WidgetUpdateState.AmountSet(100.0),
                    null
                )
                "middle_amount" -> updateWidget(
                    context,
                    WidgetUpdateState.AmountSet(300.0),
                    null
                )
                "high_amount" -> updateWidget(
                    context,
                    WidgetUpdateState.AmountSet(500.0),
                    null
                )
                "cancel_transfer" -> updateWidget(
                    context,
                    WidgetUpdateState.TransferVisible(true),
                    null
                )
                "confirm_transfer" -> {
                    // The amount comes from the extra bound in bindClickActions and falls back to
                    // 0.0 if it is absent.
                    startTransfer(
                        context,
                        intent.getDoubleExtra(
                            "amount_to_transfer",
                            0.0
                        )
                    )
                }
                "reset_widget" -> updateWidget(
                    context,
                    WidgetUpdateState.Reset,
                    null
                )
                "open_app" -> startApp(context)
                else -> Unit
            }
        }
    }
}
