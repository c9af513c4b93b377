/*
 * A sealed set of one-off effects, where Idle is the only case and carries no data.
 */
package card.dispute2

sealed class SideEffect {
    object Idle : SideEffect()
}
