package app.recipients

/**
 * One-off effects of the recipients list for its screen.
 */
sealed class RecipientsViewEffects {
    data class ShowErrorMessage(val message: String) : RecipientsViewEffects()
    data class FinishWithResult(val recipientId: String) : RecipientsViewEffects()
}
