package app.coroutines

/**
 * Base class for handlers that are called with a [Throwable] cause.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class CancelHandler : kotlinx.coroutines.internal.LockFreeLinkedListNode(), (Throwable?) -> Unit {
  /**
   * The cause may be null, and implementations must accept that.
   */
  abstract fun handleCancel(cause: Throwable?)
}
