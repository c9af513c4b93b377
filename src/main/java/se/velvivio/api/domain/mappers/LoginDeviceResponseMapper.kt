/*
 * Builds a Session from a LoginDeviceResponse; if any of the four fields is null, the !! operators
 * throw NullPointerException.
 */
@file:JvmName("LoginDeviceResponseMapper")

package se.velvivio.api.domain.mappers

import se.velvivio.api.domain.Session
import se.velvivio.api.domain.responses.LoginDeviceResponse

fun LoginDeviceResponse.toSession(): Session {
    return Session(
            sessionId!!,
            clientSessionTimeToLive!!,
            heartbeatInterval!!,
            userInstallationId!!)
}
