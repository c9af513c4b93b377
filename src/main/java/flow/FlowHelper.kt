package flow

/** Called when the pause switch is set to the state the goal already has: there is nothing to send. */
object FlowHelper {
    @JvmStatic
    fun signalUnchanged() {
    }
}
