/*
 * Groups the vouchers section: a title, pending, special and loyalty voucher lists, plus flags for
 * the empty state and footer row.
 */
package loyalty

data class MyLoyaltyVouchersViewData(
    val isVisible: Boolean,
    val title: String,
    val emptyStateText: String,
    val showEmptyState: Boolean,
    val pendingVouchers: List<PendingVoucherViewData>,
    val specialVouchers: List<SpecialVoucherViewData>,
    val loyaltyVouchers: List<LoyaltyVoucherViewData>,
    val footerRowText: String,
    val showFooterRow: Boolean
)
