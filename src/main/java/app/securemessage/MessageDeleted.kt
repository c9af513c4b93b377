/*
 * State that ends a deletion; a non-null id makes the fragment report RESULT_OK.
 */
package app.securemessage

import se.velvivio.ui.securemessage.MessageOperation

class MessageDeleted(val target: MessageOperation, val id: Int? = 0) : SecureMessageState()
