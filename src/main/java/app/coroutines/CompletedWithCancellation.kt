package app.coroutines

/**
 * A result together with the handler to call if it gets cancelled.
 */
data class CompletedWithCancellation(
  @JvmField val result: Any?,
  @JvmField val onCancellation: (cause: Throwable) -> Unit
)
