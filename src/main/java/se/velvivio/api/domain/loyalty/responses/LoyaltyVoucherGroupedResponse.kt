/*
 * Sorts a customer's bonus checks into month, adhoc, redeemed and donated sets, each paired with a
 * total amount. It also holds a preliminary bonus total, a flag for showing it and a validity
 * date. The month and adhoc sets are lists that default to empty, while the redeemed and donated
 * sets are single nullable groups.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalDate
import se.velvivio.api.domain.loyalty.LoyaltyAdhocVoucherGroup
import se.velvivio.api.domain.loyalty.LoyaltyMonthVoucherGroup
import se.velvivio.api.domain.loyalty.LoyaltyVoucherGroup

/**
 * The redeemed and donated groups and validDate have no defaults, so they must be passed.
 * validDate travels as a string of year, month and day joined by hyphens, and the two preliminary
 * fields are renamed from their shorter JSON keys.
 */
class LoyaltyVoucherGroupedResponse(
        @JsonProperty("totMonthBonusCheckAmount") val totMonthBonusCheckAmount: Int = 0,
        @JsonProperty("monthVouchers") val monthVouchers: List<LoyaltyMonthVoucherGroup> = emptyList(),
        @JsonProperty("totAdhocBonusCheckAmount") val totAdhocBonusCheckAmount: Int = 0,
        @JsonProperty("adhocVouchers") val adhocVouchers: List<LoyaltyAdhocVoucherGroup> = emptyList(),
        @JsonProperty("totRedeemedBonusCheckAmount") val totRedeemedBonusCheckAmount: Int = 0,
        @JsonProperty("redeemedVouchers") val redeemedVouchers: LoyaltyVoucherGroup?,
        @JsonProperty("totDonatedBonusCheckAmount") val totDonatedBonusCheckAmount: Int = 0,
        @JsonProperty("donatedVouchers") val donatedVouchers: LoyaltyVoucherGroup?,
        @JsonProperty("totPrelBonusCheckAmount") val totalPreliminaryBonusCheckAmount: Int = 0,
        @JsonProperty("displayPrelBonusInd") val shouldDisplayPreliminaryBonusCheck: Boolean = false,
        @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
        @JsonProperty("validDate")
        val validDate: LocalDate?
)
