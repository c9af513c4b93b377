/*
 * Turns VouchersState into RedeemedViewState. While loading it yields Empty; otherwise it sorts
 * the vouchers by redeem date, newest first, and builds one LoyaltyVoucherViewData per voucher.
 * The title is chosen in stages, first by voucher code type, then by voucher type, then by sender
 * type, and each stage resolves to a string resource from StringProvider. Every item gets the same
 * redeemed colours and no icon.
 */
package app.voucher

import app.common.StringProvider
import loyalty.LoyaltyVoucherViewData
import loyalty.sortByRedeemDateDesc
import se.velvivio.R
import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import se.velvivio.api.domain.loyalty.SenderType
import se.velvivio.api.domain.loyalty.VoucherCodeType
import se.velvivio.api.domain.loyalty.VoucherType
import java.util.Locale

internal object ViewStateMapper {

    fun toViewState(
        state: VouchersState,
        stringProvider: StringProvider
    ): RedeemedViewState {
        return buildViewState(state, stringProvider)
    }

    /**
     * A voucherMonth such as "JUNE" is lowercased to "june" in the device's default locale and
     * filled into the bonus_from template; an empty month falls back to the plain bonus string.
     */
    private fun getMonthlyBonusText(voucher: LoyaltyVoucher, stringProvider: StringProvider): String {
        return if (voucher.voucherMonth.isNotEmpty()) {
            stringProvider.getString(R.string.bonus_from).format(
                voucher.voucherMonth.lowercase(Locale.getDefault())
            )
        } else {
            stringProvider.getString(R.string.bonus)
        }
    }

    private fun getCommonVoucherText(voucher: LoyaltyVoucher, stringProvider: StringProvider): String {
        // This when has no else branch, so adding a SenderType value breaks compilation until this
        // function and the hidden-reward and welcome title functions handle it.
        return when (voucher.senderType) {
            SenderType.ICA -> stringProvider.getString(R.string.extra_bonus_ica)
            SenderType.PHARMACY -> stringProvider.getString(R.string.extra_bonus_pharmacy)
            SenderType.BANK -> stringProvider.getString(R.string.extra_bonus_bank)
            SenderType.INSURANCE -> stringProvider.getString(R.string.extra_bonus_insurance)
            SenderType.UNKNOWN -> stringProvider.getString(R.string.extra_bonus_unknown)
            SenderType.MONTLY -> getMonthlyBonusText(voucher, stringProvider)
        }
    }

    private fun getHiddenRewardTitle(voucher: LoyaltyVoucher, stringProvider: StringProvider): String {
        return when (voucher.senderType) {
            SenderType.ICA -> stringProvider.getString(R.string.hidden_reward_title_ica)
            SenderType.PHARMACY -> stringProvider.getString(R.string.hidden_reward_title_pharmacy)
            SenderType.BANK -> stringProvider.getString(R.string.hidden_reward_title_bank)
            SenderType.INSURANCE -> stringProvider.getString(R.string.hidden_reward_title_insurance)
            SenderType.UNKNOWN -> stringProvider.getString(R.string.hidden_reward_title_unknown)
            SenderType.MONTLY -> getMonthlyBonusText(voucher, stringProvider)
        }
    }

    private fun getVoucherText(voucher: LoyaltyVoucher, stringProvider: StringProvider): String {
        // A MONTLY code type wins over the voucher type, so a WELCOME voucher with code type
        // MONTLY still gets the monthly text. Any voucher type other than WELCOME, COMMON or
        // HIDDEN_REWARD also falls back to the monthly text.
        return when (voucher.voucherCodeType) {
            VoucherCodeType.MONTLY -> getMonthlyBonusText(voucher, stringProvider)
            else -> {
                when (voucher.voucherType) {
                    VoucherType.WELCOME -> getWelcomeTitle(voucher, stringProvider)
                    VoucherType.COMMON -> getCommonVoucherText(voucher, stringProvider)
                    VoucherType.HIDDEN_REWARD -> getHiddenRewardTitle(voucher, stringProvider)
                    else -> getMonthlyBonusText(voucher, stringProvider)
                }
            }
        }
    }

    private fun getWelcomeTitle(voucher: LoyaltyVoucher, stringProvider: StringProvider): String {
        return when (voucher.senderType) {
            SenderType.ICA -> stringProvider.getString(R.string.welcome_title_ica)
            SenderType.PHARMACY -> stringProvider.getString(R.string.welcome_title_pharmacy)
            SenderType.BANK -> stringProvider.getString(R.string.welcome_title_bank)
            SenderType.INSURANCE -> stringProvider.getString(R.string.welcome_title_insurance)
            SenderType.UNKNOWN -> stringProvider.getString(R.string.welcome_title_unknown)
            SenderType.MONTLY -> getMonthlyBonusText(voucher, stringProvider)
        }
    }

    private fun toRedeemedVouchers(
        vouchers: List<LoyaltyVoucher>,
        stringProvider: StringProvider
    ): List<LoyaltyVoucherViewData> {

        // Sorting happens before mapping, so the on-screen order is the sorted order and not the
        // source order.
        return vouchers.sortByRedeemDateDesc().map { voucher ->
            LoyaltyVoucherViewData(
                id = "redeemed_voucher_" + voucher.voucherId,
                title = getVoucherText(voucher, stringProvider),
                subTitle = stringProvider.getString(R.string.used_at).format(voucher.redeemDate?.toString("YYYY-MM-dd") ?: ""),
                icon = null,
                footerText = voucher.redeemStoreName,
                amount = voucher.voucherAmount.toString(),
                backgroundColor = R.color.bonus_redeemed_voucher_background_color,
                amountTextColor = R.color.bonus_redeemed_voucher_amount_text_color,
                amountBackgroundColor = R.color.bonus_redeemed_voucher_amount_background_color
            )
        }
    }

    private fun buildViewState(
        state: VouchersState,
        stringProvider: StringProvider
    ): RedeemedViewState {
        // Loading takes precedence over any vouchers already held, so a reload shows Empty until
        // it finishes. After a failed load isLoading is false, and the list shows whatever
        // vouchers the state still holds.
        return when (state.isLoading) {
            true -> RedeemedViewState.Empty
            else -> RedeemedViewState.Loaded(
                redeemedVouchers = toRedeemedVouchers(state.vouchers, stringProvider)
            )
        }
    }
}
