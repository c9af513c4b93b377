/*
 * Holds the session values read from JSON: session id, client time-to-live, heartbeat interval and
 * installation id, all non-null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class Session(
        @JsonProperty("SessionId")
        val sessionId: String,
        @JsonProperty("ClientSessionTimeToLive")
        val clientSessionTimeToLive: Int,
        @JsonProperty("HeartbeatInterval")
        val heartbeatInterval: Int,
        @JsonProperty("UserInstallationId")
        val userInstallationId: String
)
