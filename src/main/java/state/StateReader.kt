package state

open class StateReader<T : Any> (
  stateHolder: State<out T>
) {

  /**
   * Builds the State on the default shared runner.
   */
  constructor(producer: () -> T) : this(create(producer))

  /**
   * Unchecked cast; the state's value is only read, never written.
   */
  private val state: State<T> = stateHolder as State<T>

  // Reads directly while the flag is set, otherwise on the state's runner.
  fun <R : Any> read(block: (T) -> R): R {
    if (state.isFlagSet()) {
      return block(state.value)
    } else {
      return state.runner.run {
        block(state.value)
      }
    }
  }

}
