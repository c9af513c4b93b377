package consent

/**
 * Current consent choices plus the screen they are shown on.
 */
data class State(
    val necessary: Boolean,
    val functionality: Boolean,
    val personalization: Boolean,
    val advertising: Boolean,
    val type: ConsentScreen,
)
