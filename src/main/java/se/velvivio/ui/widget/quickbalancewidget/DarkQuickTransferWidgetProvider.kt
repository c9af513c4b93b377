package se.velvivio.ui.widget.quickbalancewidget

import se.velvivio.R
import app.widget.QuickBalanceWidgetProvider

/*
 * Quick transfer widget in dark theme
 */
class DarkQuickTransferWidgetProvider: QuickBalanceWidgetProvider() {
    /**
     * The service maps this layout id back to this class when broadcasting state.
     */
    override fun getLayoutId(): Int = R.layout.widget_quick_transfer_dark
}
