/*
 * Builds a State by running producer on the runner it stores.
 */
package state

fun <T : Any> create(
  producer: () -> T,
  stateRunner: StateRunner = DefaultRunnerHolder.instance
) = stateRunner.run { State(producer(), stateRunner) }
