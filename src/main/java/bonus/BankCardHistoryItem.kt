/*
 * One period's entry: period id, bonus paid and bonus balance as integers.
 */
package bonus

data class BankCardHistoryItem(
        val periodId: Int,
        val bonusPaid: Int,
        val bonusBalance: Int
)
