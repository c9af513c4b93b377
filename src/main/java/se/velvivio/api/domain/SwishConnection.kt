/*
 * Models the connection record read from JSON: account, phone, amount limit, temporary amount
 * state, owner and enrolment date, with both dates kept as strings. As a data class it gets value
 * equality, hashing and copy from its eleven properties.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property is nullable and defaults to null, so a missing JSON key leaves null, and Kotlin
 * also emits a no-argument constructor.
 */
data class SwishConnection (
        @JsonProperty ("AccountId")
        val accountId: String? = null,
        @JsonProperty ("AmountLimit")
        val amountLimit: Double? = null,
        @JsonProperty ("MobilePhone")
        val mobilePhone: String? = null,
        @JsonProperty ("SendSwish")
        val sendSwish: Boolean? = null,
        @JsonProperty ("Id")
        val id: String? = null,
        @JsonProperty ("TemporaryAmount")
        val temporaryAmount: Double? = null,
        @JsonProperty ("TemporaryAmountDate")
        val temporaryAmountDate: String? = null,
        @JsonProperty ("TemporaryAmountSpent")
        val temporaryAmountSpent: Boolean? = null,
        @JsonProperty ("AmountLeftToUse")
        val amountLeftToUse: Double? = null,
        @JsonProperty ("Owner")
        val owner: SwishConnectionOwner? = null,
        @JsonProperty ("EnrolmentDate")
        val enrolmentDate: String? = null
)
