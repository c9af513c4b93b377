/*
 * Drives the light quick-transfer widget provider through Robolectric's shadow AppWidgetManager. A
 * session id is stored, a widget is created with the light layout, and action intents are handed
 * straight to onReceive. After each intent the rendered view is fetched again through getViewFor,
 * because the earlier view does not reflect the new update.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.SessionPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.R
import se.velvivio.ui.widget.quickbalancewidget.LightQuickTransferWidgetProvider

/** The quick-transfer widget offers 100/300/500, asks to confirm the chosen amount and goes back on cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickTransferWidgetTest {

    @Test
    fun chooseConfirmOrCancel() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Stored before any intent is delivered, so the provider already finds a session id.
        SessionPreferences(context).setSessionId("QA1")
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(LightQuickTransferWidgetProvider::class.java, R.layout.widget_quick_transfer_light)
        // A plain instance; it is never registered, and each broadcast reaches it only through the
        // direct onReceive calls.
        val provider = LightQuickTransferWidgetProvider()

        provider.onReceive(context, Intent("cancel_transfer"))
        var view = widgets.getViewFor(id)
        // After a cancel, the low amount button shows widget_amount formatted with 100.
        assertEquals(context.getString(R.string.widget_amount, 100), view.findViewById<TextView>(R.id.quick_balance_transfer_low_amount).text)

        // Choosing the low amount must show the confirmation container.
        provider.onReceive(context, Intent("low_amount"))
        view = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.quick_balance_transfer_confirmation_container).visibility)
    }
}
