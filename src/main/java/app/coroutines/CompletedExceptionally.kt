package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Completion state of a job that failed with [cause].
 */
open class CompletedExceptionally(
  @JvmField public val cause: Throwable,
  handled: Boolean = false
) {
  @Volatile
  private var _handled: Int = if (handled) 1 else 0

  val handled: Boolean get() = _handled != 0

  /** Marks the failure as handled; returns false if it already was. */
  fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

  override fun toString(): String = "$classSimpleName[$cause]"

  private companion object {
    /**
     * Compares and sets _handled in place, so the field name given here must match the declared
     * property.
     */
    private val handledUpdater =
      AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
  }
}
