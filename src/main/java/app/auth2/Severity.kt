/*
 * Maps severity labels to enum values; any unrecognised label falls back to UNKNOWN.
 */
package app.auth2

enum class Severity(val label: String) {
    INFO("info"),
    WARNING("warn"),
    ERROR("error"),
    HEADING("heading"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): Severity {
            return values().firstOrNull { it.label == value } ?: UNKNOWN
        }
    }
}
