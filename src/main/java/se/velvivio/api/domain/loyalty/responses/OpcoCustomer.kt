/*
 * Holds one customer record per source opco, with optional start and end dates and a forget-me
 * flag.
 */
package se.velvivio.api.domain.loyalty.responses

import org.joda.time.LocalDate

data class OpcoCustomer(
        val sourceOpco: Int,
        val customerInd: Boolean,
        val startDate: LocalDate?,
        val endDate: LocalDate?,
        val preferredAddressTypeCode: String,
        val forgetMeInd: Boolean)
