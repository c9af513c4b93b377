package se.velvivio.ui.tab

/**
 * Places TabActivity.selectTab opens: a tab of the bottom bar, or a list shown over the tabs.
 */
enum class NavId { OVERVIEW, SAVINGS, LOANS, REJECTED_ASSIGNMENTS, CARDS, INVOICE, SECURE_MESSAGES }
