/*
 * Card dispute applicant details, sent under snake_case JSON names and also implementing
 * java.io.Serializable.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The email property is written as email_address, and personal_number is a Long, so leading zeros
 * cannot be kept.
 */
data class CardDisputeApplicantRequestObject(
        @field:JsonProperty("applicant_type")
        val applicantType: String,
        @field:JsonProperty("personal_number")
        val personalNumber: Long,
        @field:JsonProperty("phone")
        val phone: String,
        @field:JsonProperty("email_address")
        val email: String,
        @field:JsonProperty("authentication_level")
        val authenticationLevel: String
): Serializable
