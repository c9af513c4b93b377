package app.flow

/** Called when the goal form has no amounts to estimate a completion date from: there is nothing to reset. */
object FlowUtils {
    @JvmStatic
    fun reset() {
    }
}
