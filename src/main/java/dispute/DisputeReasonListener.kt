/*
 * Callback that reports which dispute reason the user picked.
 */
package dispute

interface DisputeReasonListener {
    fun onReasonSelected(reason: DisputeReason)
}
