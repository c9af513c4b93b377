/*
 * Holds one bonus point row, keeping the points as an Int beside their display text.
 */
package loyalty

data class BonusPointViewData constructor(
    val id: String,
    val color: Int,
    val icon: Int,
    val title: String,
    val pointsText: String,
    val points: Int
)
