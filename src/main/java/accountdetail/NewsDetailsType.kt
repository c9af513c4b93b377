package accountdetail

/**
 * Selects which feature-info content is shown; it is passed as a Serializable fragment argument.
 */
enum class NewsDetailsType {
    ApplyMelmeVik,
}
