/*
 * Snapshot of each consent flag together with its screen.
 */
package consent

data class ConsentState(
    val isNecessary: Boolean,
    val isFunctionality: Boolean,
    val isPersonalization: Boolean,
    val isAdvertising: Boolean,
    val screen: ConsentScreen,
)
