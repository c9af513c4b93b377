package app.mimerio

/**
 * Display values for one MimeRioStatusView built by MimeRioListView.
 */
data class MimeRioStatusViewModel(
    val title: String,
    val statusTextLeft: String,
    val statusTextRight: String,
    val bonusPointText: String,
    val minBonusPoints: Int,
    val maxBonusPoints: Int,
    val bonusPoints: Int,
    val bonusProgressBarVisible: Boolean,
    val maxBonusText: CharSequence?,
    val maxBonusTextVisible: Boolean,
)
