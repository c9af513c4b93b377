/*
 * Keeps a continuation's result alongside an optional cancel handler and onCancellation callback,
 * plus an idempotent marker and a cancel cause. The handler fields are volatile and are nulled
 * once callCancellationHandlers has run them, so a later call on the same state finds nothing to
 * run.
 */
package app.coroutines

/**
 * State of a continuation that completed with [result], holding the handlers to run if it gets cancelled.
 */
internal class CompletedContinuation(
  @JvmField public val result: Any?,
  cancelHandler: AccountsInteractor? = null,
  onCancellation: ((cause: Throwable) -> Unit)? = null,
  @JvmField public val idempotent: Any? = null,
  @JvmField public val cancelCause: Throwable? = null
) {
  @Volatile
  private var _cancelHandler: AccountsInteractor? = cancelHandler

  @Volatile
  private var _onCancellation: ((cause: Throwable) -> Unit)? = onCancellation

  /**
   * Copies take the handlers' current values, so handlers already cleared are not carried over.
   */
  fun copy(
    result: Any? = this.result,
    cancelHandler: AccountsInteractor? = this.cancelHandler,
    onCancellation: ((cause: Throwable) -> Unit)? = this.onCancellation,
    idempotent: Any? = this.idempotent,
    cancelCause: Throwable? = this.cancelCause
  ): CompletedContinuation =
    CompletedContinuation(result, cancelHandler, onCancellation, idempotent, cancelCause)

  val cancelHandler: AccountsInteractor? get() = _cancelHandler

  /**
   * Cancelled exactly when a cancel cause is set; the handlers play no part.
   */
  val isCancelled: Boolean get() = cancelCause != null

  val onCancellation: ((cause: Throwable) -> Unit)? get() = _onCancellation

  /**
   * Runs the cancel handler before onCancellation, each through cont, then clears both.
   */
  fun callCancellationHandlers(
    cont: LazyKt<*>,
    cause: Throwable
  ) {
    cancelHandler?.also { cont.callCancelHandler(it, cause) }
    onCancellation?.also { cont.callOnCancellation(it, cause) }
    clearHandlers()
  }

  fun clearHandlers() {
    _cancelHandler = null
    _onCancellation = null
  }
}
