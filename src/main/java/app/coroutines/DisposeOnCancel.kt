package app.coroutines

/**
 * Disposes [handle] when cancelled.
 */
internal class DisposeOnCancel(
  private val handle: PinCardItem
) : AccountsInteractor() {

  /**
   * The cause is ignored and the handle is disposed on any cancellation.
   */
  override fun invoke(cause: Throwable?) = handle.dispose()

  override fun toString(): String = "DisposeOnCancel[$handle]"
}
