/*
 * Holds a postal address read from JSON. Both Boolean flags come straight from the payload and are
 * not derived from the other fields.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class Address (
        @JsonProperty("IsProtectedAddress") val isProtectedAddress: Boolean,
        @JsonProperty("CoName") val coName: String,
        @JsonProperty("Street") val street: String,
        @JsonProperty("City") val city: String,
        @JsonProperty("Country") val country: String,
        @JsonProperty("PostalCode") val postalCode: String,
        @JsonProperty("IsSwedishAddress") val isSwedishAddress: Boolean
)
