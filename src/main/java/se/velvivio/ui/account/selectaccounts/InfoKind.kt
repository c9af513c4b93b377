/*
 * Lists two info kinds: a plain one and a settings one.
 */
package se.velvivio.ui.account.selectaccounts

enum class InfoKind { Info, SettingsInfo }
