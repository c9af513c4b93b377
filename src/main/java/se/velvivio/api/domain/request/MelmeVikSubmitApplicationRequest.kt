/*
 * Carries an application's payment fields under PascalCase JSON keys; the date stays a plain
 * string and the amount a Double.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class MelmeVikSubmitApplicationRequest(
    @JsonProperty("PayeesBgNumber")
    val payeesBgNumber: String,
    @JsonProperty("PayDate")
    val payDate: String,
    @JsonProperty("PayAmount")
    val payAmount: Double,
    @JsonProperty("Ocr")
    val ocr: String
)
