/*
 * Binds the dispute-creation reply from snake_case keys: the numeric case_id, a separate
 * case_id_crypt string and the flow_state text.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class CreateCardDisputeResponse(
    @field:JsonProperty("case_id") val caseId: Int,
    @field:JsonProperty("case_id_crypt") val caseIdCrypt: String,
    @field:JsonProperty("flow_state") val flowState: String
)
