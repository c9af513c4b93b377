package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Sent to rename an account; the server answers with the same fields.
 */
class ChangeAccountNameRequest {
    @field:JsonProperty("AccountId") var accountId: String? = null
    @field:JsonProperty("AccountName") var accountName: String? = null
}
