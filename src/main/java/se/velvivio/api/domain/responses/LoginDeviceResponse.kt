package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param sessionId           The identifier of the active session.
 * @param heartbeatInterval   The interval of heartbeats.
 */
class LoginDeviceResponse(@param:JsonProperty("SessionId") val sessionId: String?,
                          @param:JsonProperty("ClientSessionTimeToLive") val clientSessionTimeToLive: Int?,
                          @param:JsonProperty("HeartbeatInterval") val heartbeatInterval: Int?,
                          @param:JsonProperty("UserInstallationId") val userInstallationId: String?)
    : NewChallengeCodeResponse()
