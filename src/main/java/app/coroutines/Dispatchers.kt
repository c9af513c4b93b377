/*
 * Collects the shared dispatchers; Default, Unconfined and IO are each computed once, when this
 * object is initialized.
 */
package app.coroutines

object Dispatchers {

  @JvmStatic
  val Default: CoroutineDispatcher = createDefaultDispatcher()

  @JvmStatic
  val Unconfined: CoroutineDispatcher = UnconfinedDispatcher

  @JvmStatic
  val IO: CoroutineDispatcher = kotlinx.coroutines.scheduling.DefaultScheduler.IO

  /** Looked up on every access. */
  @JvmStatic
  val Main: MainDispatcher get() = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher

}
