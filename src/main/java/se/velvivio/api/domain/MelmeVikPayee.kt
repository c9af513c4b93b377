/*
 * Describes a payee with nullable link, name and Fui strings, all defaulting to null. Its
 * secure-link flag defaults to false.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class MelmeVikPayee(
    @JsonProperty("LinkToApply")
    val linkToApply: String? = null,
    @JsonProperty("NameOfPayee")
    val nameOfPayee: String? = null,
    @JsonProperty("InfoLink")
    val infoLink: String? = null,
    @JsonProperty("Fui")
    val fui: String? = null,
    @JsonProperty("SecureLink")
    val isSecureLink: Boolean = false
)
