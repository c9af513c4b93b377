/*
 * Binds QuickBalanceSessionId as a nullable string, so callers must handle null.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class ReActivateQuickBalanceResponse(@param:JsonProperty("QuickBalanceSessionId")
                                     val quickBalanceSessionId: String?)
