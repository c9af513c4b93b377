package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wraps an amount together with its currency.
 *
 * @property currencyCode The specific name of the currency, eg. "SEK".
 * @property amount The amount of money.
 */
data class AmountWrapper(
        @JsonProperty("CurrencyCode")
        val currencyCode: String,

        @JsonProperty("Amount")
        val amount: String
)
