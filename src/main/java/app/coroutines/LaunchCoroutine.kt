/*
 * Launches a Unit-returning block lazily: at construction the block becomes an unstarted,
 * unintercepted continuation with this as receiver and completion, and onStart first resumes it.
 */
package app.coroutines

import app.coroutine.start.CoroutineStarter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class LaunchCoroutine(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit
) : LaunchCoroutineBase(context, active = false) {

  private val block: Continuation<Unit> = block.createCoroutineUnintercepted(receiver = this, completion = this)

  override fun onStart() = CoroutineStarter.resumeWithUnit(block = block, receiver = this)
}
