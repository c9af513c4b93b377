/*
 * Holds the process-wide StateRunner that create uses by default.
 */
package state

object DefaultRunnerHolder {
  val instance: StateRunner = SingleThreadStateRunner()
}
