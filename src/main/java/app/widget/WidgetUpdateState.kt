package app.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a quick balance widget shows; QuickBalanceWidgetService broadcasts it to the provider as a
 * Parcelable extra.
 */
sealed class WidgetUpdateState : Parcelable {
    @Parcelize object Reset : WidgetUpdateState()
    @Parcelize object Loading : WidgetUpdateState()
    @Parcelize object Idle : WidgetUpdateState()
    @Parcelize object Prompt : WidgetUpdateState()
    @Parcelize data class AmountSet(val amount: Double) : WidgetUpdateState()
    @Parcelize data class TransferVisible(val visible: Boolean) : WidgetUpdateState()
    @Parcelize data class Success(val amount: Double, val isFromAccountOk: Boolean) : WidgetUpdateState()
    @Parcelize data class Failure(val error: Throwable, val isTransfer: Boolean? = null) : WidgetUpdateState()
}
