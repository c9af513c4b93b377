/*
 * Identifies which consent screen is attached or shown.
 */
package consent

enum class ConsentScreen {
    OverView,
    Edit,
    Settings
}
