/*
 * Declares an enum with the single constant RESPONSE_CODE.
 */
package se.velvivio.ui.login.upgrade

enum class UpgradeResponseCode { RESPONSE_CODE }
