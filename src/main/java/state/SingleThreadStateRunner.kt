/*
 * Runs blocks one at a time on a single background thread and blocks the caller until the result
 * is ready. A failure comes back as Thrown and is rethrown in the caller.
 */
package state

import java.util.concurrent.Callable
import java.util.concurrent.Executors

class SingleThreadStateRunner : StateRunner {

  private val executor = Executors.newSingleThreadExecutor()

  override fun <R : Any> run(block: () -> R): R {
    val outcome = executor.submit(ProducerTask(block)).get()
    return when (outcome) {
      is Ok<*> -> outcome.result as R
      is Thrown -> throw outcome.throwable
    }
  }

  private class ProducerTask<out R : Any>(
    private val block: () -> R
  ) : Callable<Outcome> {

    override fun call(): Outcome =
      try {
        Ok(block())
      } catch (throwable: Throwable) {
        Thrown(throwable)
      }

  }

}
