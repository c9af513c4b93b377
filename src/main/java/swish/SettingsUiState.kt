/*
 * Pairs an enabled flag with settings entries; as a plain class, it compares by reference.
 */
package swish

class SettingsUiState(
    val isEnabled: Boolean,
    val settings: List<SettingsGroup>,
) {
    companion object {}
}
