/*
 * Maps integer login codes to login kinds, each paired with a two-character identifier that
 * several kinds share.
 */
package se.velvivio.api.domain

enum class LogInType(val identifier: String, val rawValue: Int) {
    MOBILE_BANK_ID("A2", 2), CARD_SECURITY_DEVICE("A1", 3), PERSONAL_SECURITY_DEVICE("A1", 4),
    MOBILE_BANK_ID_USERNAME("A2", 5), CARD_SECURITY_DEVICE_USERNAME("A1", 6), PERSONAL_SECURITY_DEVICE_USERNAME("A1", 7);

    companion object {
        /**
         * Searches by rawValue, not by identifier: from(5) returns MOBILE_BANK_ID_USERNAME, while
         * an unlisted code such as 1 throws.
         */
        fun from(identifier: Int): LogInType {
            for (type in values()) {
                if (type.rawValue == identifier) {
                    return type
                }
            }
            throw IllegalArgumentException("Identifier does not belong to a valid LoginType")
        }
    }
}
