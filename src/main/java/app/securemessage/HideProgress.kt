/*
 * State that names the operation whose tagged loading dialog render should dismiss.
 */
package app.securemessage

import se.velvivio.ui.securemessage.MessageOperation

class HideProgress(val target: MessageOperation) : SecureMessageState()
