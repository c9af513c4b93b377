/*
 * State that names the operation whose loading dialog to show; render handles only LOADING and
 * DELETING.
 */
package app.securemessage

import se.velvivio.ui.securemessage.MessageOperation

class ShowProgress(val target: MessageOperation) : SecureMessageState()
