package app.recipients

/**
 * One-shot recipient actions: open details, finish returning an id, or dismiss, each as a separate
 * case.
 */
sealed class RecipientEffect {
    data class ShowDetails(val recipientId: String, val isTransfer: Boolean) : RecipientEffect() {
        override fun toString(): String = "Details(recipientId=$recipientId, isTransfer=$isTransfer)"
    }
    data class FinishWithResult(val recipientId: String) : RecipientEffect()
    object Dismiss : RecipientEffect()
}
