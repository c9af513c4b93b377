/*
 * Models the loyalty screen as one of four states: loading, empty, an error with title, text and
 * drawable image, or loaded with voucher, summary, level and history data, where each history
 * entry carries its own LoadState.
 */
package loyalty

import androidx.annotation.DrawableRes
import bonus.LoadState

sealed class LoyaltyViewState {
    object Loading : LoyaltyViewState()
    data class Loaded(
        val myLoyaltyVouchersViewData: MyLoyaltyVouchersViewData,
        val loyaltySummaryViewData: LoyaltySummaryViewData,
        val loyaltyHistoryViewData: List<LoadState<LoyaltyHistoryViewData>>,
        val loyaltyLevelsListViewData: List<LevelItem>
    ) : LoyaltyViewState()

    object Empty : LoyaltyViewState()
    data class Error(val title: String, val text: String, @DrawableRes val image: Int) :
        LoyaltyViewState()
}
