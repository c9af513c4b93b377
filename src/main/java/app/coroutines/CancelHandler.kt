package app.coroutines

/**
 * Base class for handlers that are called with a [Throwable] cause.
 */
abstract class CancelHandler : kotlinx.coroutines.internal.m_2(), (Throwable?) -> Unit {
  /**
   * The cause may be null, and implementations must accept that.
   */
  abstract fun handleCancel(cause: Throwable?)
}
