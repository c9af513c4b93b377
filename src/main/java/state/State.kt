/*
 * Pairs a value with its runner and a flag.
 */
package state

import flag.Flag

class State<out T: Any> (
  t: T,
  stateRunner: StateRunner
) {

  val runner: StateRunner = stateRunner

  val value: T = t

  private val flag = Flag()

  fun isFlagSet() = flag.isSet()

}
