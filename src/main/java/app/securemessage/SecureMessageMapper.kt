/*
 * Looks up one message by id inside a secure message response.
 */
package app.securemessage

import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.responses.SecureMessageResponse

object SecureMessageMapper {

    fun findMessage(response: SecureMessageResponse, messageId: Int?): SecureMessage? = response.findMessageById(messageId)

}

/**
 * Searches outgoing messages first and looks at incoming ones only if none matched, so an id
 * present in both returns the outgoing message; returns null when no id matches.
 */
private fun  SecureMessageResponse.findMessageById( messageId: Int?): SecureMessage? {
    var message : SecureMessage? = null

    for (outGoingMessage: SecureMessage in outgoingMessages){
        if(outGoingMessage.id == messageId ){
            message = outGoingMessage
            break
        }
    }
    if(message == null){
        for (incomingMessage: SecureMessage in incomingMessages){
            if(incomingMessage.id == messageId ){
                message = incomingMessage
                break
            }
        }
    }
    return message
}
