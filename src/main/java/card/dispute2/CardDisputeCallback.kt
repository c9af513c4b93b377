/*
 * Listener interface with a single no-argument method, onDone, that returns nothing.
 */
package card.dispute2

interface CardDisputeCallback {
	fun onDone()
}
