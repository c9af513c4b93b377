/*
 * Categories of selectable items: three kinds of account ownership, plus funds.
 */
package se.velvivio.ui.account.selectaccounts

enum class SelectableAccountType { Own, Joint, Minor, Fund }
