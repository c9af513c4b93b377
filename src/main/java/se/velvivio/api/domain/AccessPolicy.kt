/*
 * Pairs a policy with its access result, both read from JSON keys.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class AccessPolicy (
    @JsonProperty("Name") val policy: Policy,
    @JsonProperty("AccessResult") val access: AccessResult
)
