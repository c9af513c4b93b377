package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A [CoroutineDispatcher] for the main thread, with an [immediate] variant.
 */
abstract class MainDispatcher
internal constructor() : CoroutineDispatcher() {
  protected val dispatcherName: String?
    get() {
      // Main is looked up on every call, so the name follows the current instance.
      val main = Dispatchers.Main
      if (this === main) return "Dispatchers.Main"
      // An immediate lookup that throws means there is no immediate variant, and this case simply
      // yields no name.
      val immediate =
        try {
          main.immediate
        } catch (e: UnsupportedOperationException) {
          null
        }
      if (this === immediate) return "Dispatchers.Main.immediate"
      return null
    }

  // Falls back to the class name and hex address when neither Main instance matches.
  override fun toString(): String =
    dispatcherName ?: "$classSimpleName@$hexAddress"

  /**
   * The immediate variant of this dispatcher.
   * It can be [this] or a different implementation; it may throw [UnsupportedOperationException].
   */
  abstract val immediate: MainDispatcher
}
