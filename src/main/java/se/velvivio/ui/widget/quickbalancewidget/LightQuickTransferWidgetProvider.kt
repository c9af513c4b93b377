package se.velvivio.ui.widget.quickbalancewidget

import se.velvivio.R
import app.widget.QuickBalanceWidgetProvider

/*
 * Quick transfer widget in light theme
 */
class LightQuickTransferWidgetProvider : QuickBalanceWidgetProvider() {
    /**
     * The service also sends any unrecognised layout id, including 0, to this class.
     */
    override fun getLayoutId(): Int = R.layout.widget_quick_transfer_light
}
