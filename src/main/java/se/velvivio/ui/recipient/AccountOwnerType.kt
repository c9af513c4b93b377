/*
 * Enumerates four account owner kinds: own, joint, minor and fund.
 */
package se.velvivio.ui.recipient

enum class AccountOwnerType {
    OWN,
    JOINT,
    MINOR,
    FUND
}
