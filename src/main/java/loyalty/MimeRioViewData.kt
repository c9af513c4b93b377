/*
 * MimeRio block: display flags and texts, with a list of statuses that each carry their own card
 * number.
 */
package loyalty

data class MimeRioViewData constructor(
    val show: Boolean,
    val title: String,
    val text: CharSequence,
    val paidText: CharSequence?,
    val showMaxBonusFooter: Boolean,
    val showMaxBonusText: Boolean,
    val statuses: List<MimeRioStatusViewData>
)
