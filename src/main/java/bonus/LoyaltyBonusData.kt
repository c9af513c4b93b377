/*
 * Gathers loyalty voucher lists by kind, pending voucher details, loyalty levels, card history and
 * bonus point data into one immutable value.
 */
package bonus

import app.service.Option
import org.joda.time.LocalDate
import se.velvivio.api.domain.loyalty.LoyaltyLevel
import se.velvivio.api.domain.loyalty.LoyaltyVoucher

data class LoyaltyBonusData(
        val adHocVouchers: List<LoyaltyVoucher>,
        val monthVouchers: List<LoyaltyVoucher>,
        val redeemedVouchers: List<LoyaltyVoucher>,
        val pendingVoucherValue: Int,
        val showPendingVoucher: Boolean,
        val mimeRioHistory: Option<List<BankCardHistory>>,
        val bonusHistory: List<LoadState<BonusHistory>>,
        val loyaltyLevels: List<LoyaltyLevel>,
        val mimeRio: MimeRio,
        val bonusPointsData: BonusPointsData,
        val pendingVoucherDate: LocalDate?
)
