/*
 * Holds the JSON body for opening a bank account. Field-level Jackson annotations map the
 * PascalCase wire names onto the Kotlin properties.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter is nullable and defaults to null, so Kotlin also emits a no-argument
 * constructor. The field target puts each name on the backing field, which lets Jackson reach the
 * private kDKId even though it has no getter.
 */
data class OpenBankAccountRequest(
        @field:JsonProperty("KDKId") private val kDKId: String? = null,
        @field:JsonProperty("AccountName") val accountName: String? = null,
        @field:JsonProperty("Email") val email: String? = null,
        @field:JsonProperty("MobilePhone") val mobilePhone: String? = null,
        @field:JsonProperty("MoneyOriginCode") val moneyOriginCode: String? = null,
        @field:JsonProperty("ExpectedTransactionAmountForTransactionAccountCode") val expectedTransactionAmountForTransactionAccountCode: String? = null,
        @field:JsonProperty("AccountApplicationPurposeCode") val accountApplicationPurposeCode: String? = null,
        @field:JsonProperty("TransactionAccountFrequencyCode") val transactionAccountFrequencyCode: String? = null
)
