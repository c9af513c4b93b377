/*
 * Turns a suspending block into a coroutine that starts lazily: the block becomes an unstarted,
 * unintercepted continuation with this object as receiver and completion, and is first resumed in
 * onStart.
 */
package app.coroutines

import app.coroutine.start.CoroutineStarter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class AsyncCoroutine<T>(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> T
) : SwishTemporaryAmountViewEffect<T>(context, false /*active*/) {

  private val block: Continuation<Unit> = block.createCoroutineUnintercepted(receiver = this, completion = this)

  override fun onStart() = CoroutineStarter.resumeWithUnit(block = block, receiver = this)
}
