/*
 * Names the five account group kinds that tag each AccountDataGroup.
 */
package se.velvivio.ui.account

enum class AccountDataType {
    Own,
    Joint,
    Minor,
    Fund,
    Custom
}
