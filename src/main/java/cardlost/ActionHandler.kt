/*
 * Callback contract that delivers a chosen DisputeReason to its handler.
 */
package cardlost

interface ActionHandler {
    fun onAction(action: DisputeReason)
}
