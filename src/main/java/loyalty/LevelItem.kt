package loyalty

/**
 * One loyalty level as the levels card lists it: its name, its point range and its voucher value.
 */
data class LevelItem(
    val title: String,
    val text: String,
    val value: String
)
