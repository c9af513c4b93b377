/*
 * Maps a JSON object with capitalized Has/Had keys onto read-only boolean flags. It then derives
 * three grouped flags, each true when either of its two source flags is true.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class Engagement(
    @JsonProperty("HasEGiro") val hasEGiro: Boolean,
    @JsonProperty("HasHomeLoan") val hasHomeLoan: Boolean,
    @JsonProperty("HasUnsecuredPrivateLoan") val hasUnsecuredPrivateLoan: Boolean,
    @JsonProperty("HasFund") val hasFund: Boolean,
    @JsonProperty("HasFundWithDisposition") val hasFundWithDisposition: Boolean,
    @JsonProperty("HasInsuranceICA") val hasInsuranceICA: Boolean,
    @JsonProperty("HasInsuranceExternal") val hasInsuranceExternal: Boolean,
    @JsonProperty("HasAccountWithDisposition") val hasAccountWithDisposition: Boolean,
    @JsonProperty("HasCard") val hasCard: Boolean,
    @JsonProperty("HasAccount") val hasAccount: Boolean,
    @JsonProperty("HasActiveBank") val hasActiveBank: Boolean,
    @JsonProperty("HadActiveBank") val hadActiveBank: Boolean,
    @JsonProperty("HasActiveAccountsInActiveBank") val hasActiveAccountsInActiveBank: Boolean,
    @JsonProperty("HasCardICALoyalty") val hasCardICALoyalty: Boolean,
    @JsonProperty("HasCardICALoyaltyDebitPayment") val hasCardICALoyaltyDebitPayment: Boolean
) {
    /**
     * Recomputed on every read, so it always matches the fund flags. For example, hasFund false
     * and hasFundWithDisposition true gives true.
     */
    val hasDepots: Boolean
        get() = hasFund || hasFundWithDisposition

    /**
     * True if either insurance flag is set, and false only when both are false.
     */
    val hasInsurances: Boolean
        get() = hasInsuranceICA || hasInsuranceExternal

    /**
     * Combines the home-loan and unsecured-loan flags with a logical or.
     */
    val hasLoans: Boolean
        get() = hasHomeLoan || hasUnsecuredPrivateLoan
}
