/*
 * A transfer state holding a progress state, hidden unless another is given.
 */
package app.recipients

import se.velvivio.ui.recipient.RecipientsProgressState

internal class ProgressItem(val progressMessage: RecipientsProgressState = RecipientsProgressState.HIDE_PROGRESS) :
    TransferState()
