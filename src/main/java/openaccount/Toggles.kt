/*
 * Plain pair of flags; not a data class, so equality is by reference.
 */
package openaccount

class Toggles(
    val enabled: Boolean,
    val selected: Boolean,
)
