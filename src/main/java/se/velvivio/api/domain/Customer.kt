/*
 * Maps a customer profile from JSON: identity, contact details, a nested address and engagement,
 * and a set of status and approval flags. The JSON field PersonalIdentityNumber is exposed in
 * Kotlin as customerId, so code reading the identity number uses that name.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only isExForexCustomer has a default (false). Every other parameter is non-null and has no
 * default, so each must be given when an instance is built.
 */
class Customer(
    @JsonProperty("PersonalIdentityNumber") val customerId: String,
    @JsonProperty("FirstName") val firstName: String,
    @JsonProperty("LastName") val lastName: String,
    @JsonProperty("Address") val address: Address,
    @JsonProperty("MobilePhone") val mobilePhone: String,
    @JsonProperty("HomePhone") val homePhone: String,
    @JsonProperty("Email") val email: String,
    @JsonProperty("IsStudent") val isStudent: Boolean,
    @JsonProperty("IsDeceased") val isDeceased: Boolean,
    @JsonProperty("Engagement") val engagement: Engagement,
    @JsonProperty("IsUnderAdministration") val isUnderAdministration: Boolean,
    @JsonProperty("MainFrameCustomerId") val mainFrameCustomerId: String,
    @JsonProperty("ReceiveOffers") val receiveOffers: Boolean,
    @JsonProperty("IsCustomer") val isCustomer: Boolean,
    @JsonProperty("VerifiedIdentification") val verifiedIdentification: Boolean,
    @JsonProperty("UpdatedKDK") val updatedKDK: Boolean,
    @JsonProperty("IsFullyLoaded") val isFullyLoaded: Boolean,
    @JsonProperty("HasCustodianApprovalToApplyForCytaTor")
    val custodianApprovalToApplyForCytaTor: Boolean,
    @JsonProperty("IsMBIDApproved") val isMBIDApproved: Boolean,
    @JsonProperty("ExpectKDK") val expectKDK: Boolean,
    @JsonProperty("IsExForexCustomer") val isExForexCustomer: Boolean = false)
