/*
 * A budget group read from JSON, holding only its Name.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class BudgetGroup(@param:JsonProperty("Name") val name: String)
