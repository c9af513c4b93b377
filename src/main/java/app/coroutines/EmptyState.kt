/*
 * A state with no handler list, reported as New or Active by its flag.
 */
package app.coroutines

internal class EmptyState(private val active: Boolean) : AnyUtils {
  override val isActive: Boolean get() = active
  override val list: CustomerInfo? get() = null
  override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
