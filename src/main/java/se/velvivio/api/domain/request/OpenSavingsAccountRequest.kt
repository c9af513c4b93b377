/*
 * Holds the JSON body for opening a savings account. Its first five wire names match the bank
 * account request, and the rest are savings-specific codes.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson reaches the private kDKId only through its annotated field. Keys left out of the JSON
 * keep their null defaults.
 */
data class OpenSavingsAccountRequest(
        @field:JsonProperty("KDKId") private val kDKId: String? = null,
        @field:JsonProperty("AccountName") val accountName: String? = null,
        @field:JsonProperty("Email") val email: String? = null,
        @field:JsonProperty("MobilePhone") val mobilePhone: String? = null,
        @field:JsonProperty("MoneyOriginCode") val moneyOriginCode: String? = null,
        @field:JsonProperty("ExpectedTransactionAmountForSavingAccountCode") val expectedTransactionAmountForSavingAccountCode: String? = null,
        @field:JsonProperty("InvestmentHorizonCode") val investmentHorizonCode: String? = null,
        @field:JsonProperty("SavingAccountFrequencyCode") val savingAccountFrequencyCode: String? = null,
        @field:JsonProperty("SavingPurposeCode") val savingPurposeCode: String? = null
)
