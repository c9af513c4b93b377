/*
 * Runs a block and returns its non-null result to the caller.
 */
package state

interface StateRunner {
  fun <R : Any> run(block: () -> R): R
}
