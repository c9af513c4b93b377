/*
 * Carries one survey link from the JSON field Url, with an empty default.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class CustomerSurvey(@JsonProperty("Url") val url: String = "")
