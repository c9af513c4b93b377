package se.velvivio.ui.widget.quickbalancewidget

import se.velvivio.R
import app.widget.QuickBalanceWidgetProvider

/*
 * Quick balance widget in dark theme
 */
class DarkQuickBalanceWidgetProvider: QuickBalanceWidgetProvider() {
    /**
     * The service maps this layout id back to this class when broadcasting state.
     */
    override fun getLayoutId(): Int = R.layout.widget_quick_balance_dark
}
