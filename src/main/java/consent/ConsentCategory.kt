/*
 * Names the three consent categories that a consent change event can carry.
 */
package consent

enum class ConsentCategory {
    Functionality,
    Personalization,
    Advertising
}
