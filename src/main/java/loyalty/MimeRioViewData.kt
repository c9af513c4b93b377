package loyalty

/**
 * Equality compares bonusStatuses element by element, following the List equals contract.
 */
data class MimeRioViewData constructor(
    val isVisible: Boolean,
    val title: String,
    val text: CharSequence,
    val infoText: CharSequence?,
    val starIconVisible: Boolean,
    val walletIconVisible: Boolean,
    val bonusStatuses: List<MimeRioStatusViewData>
)
