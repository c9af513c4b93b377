/*
 * Adapts a disposable handle to a cancel handler; invoke and handleCancel both dispose it,
 * ignoring the cause.
 */
package app.coroutines

/**
 * Disposes [handle] when cancelled.
 */
internal class DisposeOnCancel(
  private val handle: kotlinx.coroutines.DisposableHandle
) : CancelHandler() {

  override fun invoke(cause: Throwable?) = handle.dispose()

  override fun handleCancel(cause: Throwable?) = invoke(cause)

  override fun toString(): String = "DisposeOnCancel[$handle]"
}
